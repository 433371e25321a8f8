package com.dalneno.wallpaper.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalneno.common.config.StoragePaths;
import com.dalneno.instawallpaper.R;

import java.util.List;

public class StoreUtils {
    /**
     * 打开应用市场对应页面
     * @param context 上下文
     * @param packageName 包名
     */
    public static Intent openStoreUrl(Context context, String packageName) {
        if(context == null) return null;

        Intent intent = null;

        // The web fallback below is used only when the store package is not installed at all, not
        // when starting it fails.
        if(isPackageInstalled(context, "com.android.vending")){//如果安装了market则跳转到对应的market页面
            try {
                // Any exception in this block, from the launch intent through startActivity, is
                // printed and swallowed. The method then returns whatever intent was assigned.
                intent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
                intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
                intent.setData(Uri.parse("market://details?id=" + packageName));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//没有安装market则启动浏览器打开对应页面
            try {
                String webUrl = "https://play.google.com/store/apps/details?id=" + packageName;
                intent = new Intent("android.intent.action.VIEW", Uri.parse(webUrl));
                // This branch adds NEW_TASK, so a non-activity context can start it; the store
                // branch above does not add it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // The toast appears only when the VIEW intent was already built, meaning
                // startActivity itself failed, for example because no browser could handle it.
                if(intent != null && intent.getAction().equals(Intent.ACTION_VIEW)) Toast.makeText(context, R.string.about_no_browser, Toast.LENGTH_SHORT).show();
            }
        }
        // For a null context the method returns null earlier; otherwise this intent may already
        // have been started.
        return intent;
    }


    public static boolean canResolveIntent(Context context, Intent intent) {
        PackageManager manager = context.getPackageManager();
        List infos = null;
        boolean canResolve = false;
        try {
            infos = manager.queryIntentActivities(intent, 0);
            // True only for a non-null, non-empty list of matching activities; an exception from
            // the query also gives false.
            canResolve =  infos == null || infos.size() <= 0 ? false : true;
        } catch (Exception e) {
            canResolve = false;
        }
        return canResolve;
    }

    /**
     * 检测应用是否已安装
     * @param context 上下文
     * @param packageName 包名
     * @return boolean
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        try {
            // A package that is not installed makes getPackageInfo throw; the empty catch turns
            // that into false.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            isInstalled = info != null;
        } catch (Exception e) {

        }
        return isInstalled;
    }


    /**
     * 获取商店跳转Intent
     * @param context 上下文
     * @param storeUrl 商店地址
     * @return Intent
     */
    public static Intent getStoreIntent(Context context, String storeUrl){
        // The choice depends only on whether the store package is installed, not on the form of
        // storeUrl.
        boolean canUseMarket = isPackageInstalled(context, "com.android.vending");
        if(canUseMarket){
            return getMarketAssetIntent(context, storeUrl);
        }else{
            return getWebStoreIntent(context, storeUrl);
        }
    }


    /**
     * 获取谷歌商店指定应用的跳转Intent
     * @param context 上下文
     * @param downloadUrl 商店地址
     * @return Intent
     */
    public static Intent getMarketAssetIntent(Context context, String downloadUrl){
        Intent intent = null;
        try {
            Uri uri = Uri.parse(downloadUrl);
            intent = new Intent("android.intent.action.VIEW", uri);
            // The store app's class is named explicitly, so only that activity can receive the
            // intent.
            intent.setClassName("com.android.vending",
                    "com.android.vending.AssetBrowserActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if parsing or building the intent threw.
        return intent;
    }

    /**
     * 获取谷歌商店网页版的跳转Intent
     * @param context 上下文
     * @param downloadUrl 商店地址
     * @return Intent
     */
    public static Intent getWebStoreIntent(Context context, String downloadUrl){
        Intent intent = null;
        try {
            if(!TextUtils.isEmpty(downloadUrl) && downloadUrl.contains("market://details")){
                downloadUrl = downloadUrl.replace("market://", StoragePaths.playStoreUrl);
            }
            Uri uri = Uri.parse(downloadUrl);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            // Returns null when no installed activity can open the URL, so callers must check
            // before starting it.
            if (!canResolveIntent(context, intent)) {//如果没有浏览器
                try {
                    // Toast needs a Looper thread, so the message is shown only when called on the
                    // main thread; other threads just get null.
                    if(Looper.myLooper() == Looper.getMainLooper()){
                        Toast.makeText(context, R.string.intent_no_browser,Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also returned when a later step throws after the intent was built; null if building it
        // failed.
        return intent;
    }
}
