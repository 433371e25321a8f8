/*
 * One-shot layout listener. After the banner layout is laid out, it records in adapter.topReady
 * whether the banner is visible, and if so it prepares the native ad in it without starting a
 * banner load.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.view.ViewTreeObserver;

import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.wallpaper.WallpaperApplication;

/**
 * 广告位布局完成后，可见则准备广告
 */
class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WallpaperDetailAdapter adapter;
    final DetailHeaderHolder holder;
    final NativeAd nativeAd;

    BannerLayoutListener(WallpaperDetailAdapter adapter, DetailHeaderHolder holder, NativeAd nativeAd) {
        this.adapter = adapter;
        this.holder = holder;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the check runs only on the first layout pass.
        holder.bannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (holder.bannerLayout.getGlobalVisibleRect(adapter.screenRect)) {
            // When topReady is true, the scroll listeners skip their own ad setup.
            adapter.topReady = true;
            WallpaperApplication.setBannerEnabled(true);
            nativeAd.prepare(holder.bannerLayout);

        } else {
            adapter.topReady = false;
        }
    }
}
