/*
 * Opens the wallpaper author's home page through a VIEW intent started from the adapter's
 * activity, then logs an analytics event. If parsing or starting fails, for example when no
 * activity can handle the URL, a short toast from the application context is shown instead.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class AuthorClickListener implements View.OnClickListener {
    final WallpaperDetailAdapter adapter;
    final Wallpaper item;

    AuthorClickListener(WallpaperDetailAdapter adapter, Wallpaper item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null wallpaper makes the click do nothing; a null author throws inside the try and
        // ends in the toast.
        if (item != null) {
            try {
                Uri touchLicenseUri = Uri.parse(item.author.homeUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, touchLicenseUri);
                adapter.activity.startActivity(intent);
                AnalyticsTracker.trackEventDetailed("详情页", "点击", "作者主页地址");
            } catch (Exception e) {
                Toast.makeText(WallpaperApplication.getInstance(), R.string.intent_no_browser, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
