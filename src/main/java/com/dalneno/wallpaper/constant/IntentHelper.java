package com.dalneno.wallpaper.constant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalneno.common.request.QueryBuilder;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.ui.activity.WallpaperCategoryActivity;
import com.dalneno.wallpaper.ui.activity.WallpaperCollectionActivity;
import com.dalneno.wallpaper.ui.activity.WallpaperDetailActivity;
import com.dalneno.wallpaper.ui.webview.WebViewActivity;
import com.dalneno.wallpaper.utils.StoreUtils;

/**
 * Opens the target of a banner, splash or web-page link by its action code (cact): 1 Google Play
 * page, 2 browser, 3 in-app web page, 14 wallpaper detail, 17 collection, 18 category. The title
 * and listener set beforehand are used by the next opening and then dropped.
 */
public class IntentHelper {

    private static final String FACEBOOK_URL = "http://www.wallpaperapp.example/facebook";
    private static final String TWITTER_URL = "http://www.wallpaperapp.example/twitter";

    private static String title;
    private static ActionListener listener;

    public static void setTitle(String title) {
        IntentHelper.title = title;
    }

    public static void setListener(ActionListener listener) {
        IntentHelper.listener = listener;
    }

    /**
     * Posted to the main thread, so a title or listener set right after this call (as the banner
     * does) still applies to it.
     */
    public static void openByAction(final Context context, final int action, final String url) {
        WallpaperApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                open(context, action, url);
            }
        });
    }

    static void open(Context context, int action, String url) {
        Intent intent;
        switch (action) {
            case 1:
                intent = StoreUtils.getStoreIntent(context, url);
                break;
            case 2:
                intent = StoreUtils.getWebStoreIntent(context, url);
                break;
            case 14:
                intent = new Intent(context, WallpaperDetailActivity.class);
                intent.putExtra("FROM_BANNER", true);
                intent.putExtra("detail_url", url);
                break;
            case 17:
                intent = new Intent(context, WallpaperCollectionActivity.class);
                intent.putExtra("detail_url", url);
                intent.putExtra("title", title);
                break;
            case 18:
                intent = new Intent(context, WallpaperCategoryActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("TITLE", title);
                intent.putExtra("cid", new QueryBuilder(url).getIntParam("cid", 0));
                break;
            default:
                // 3 and any other code open the page inside the app.
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("TITLE", title);
                intent.putExtra("FromTitle", !TextUtils.isEmpty(title));
                break;
        }
        start(context, intent);
        if (listener != null) {
            listener.onAction(action);
        }
        title = null;
        listener = null;
    }

    /**
     * Opens the URL in a browser; market:// links go to the Play Store web page.
     */
    public static void openUrl(Context context, String url) {
        start(context, StoreUtils.getWebStoreIntent(context, url));
    }

    public static Intent facebookIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL));
    }

    public static Intent twitterIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(TWITTER_URL));
    }

    private static void start(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Callers may pass the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
