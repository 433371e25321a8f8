/*
 * Does the same scroll-triggered ad setup as AdOffsetListener, but reads the ad container from the
 * header holder's bannerLayout on each offset callback. It prepares the native ad there and
 * requests a banner only when the offset is nonzero, neither adapter flag is set, and the layout
 * is on screen.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.support.design.widget.AppBarLayout;

import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.constant.AdLoader;

/**
 * 监听AppBarLayout滑动，广告位进入屏幕可见区域时准备广告
 */
class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final WallpaperDetailAdapter adapter;
    final DetailHeaderHolder holder;
    final NativeAd nativeAd;

    AppBarOffsetListener(WallpaperDetailAdapter adapter, DetailHeaderHolder holder, NativeAd nativeAd) {
        this.adapter = adapter;
        this.holder = holder;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset != 0 && !adapter.layoutPending && !adapter.topReady) {
            // getGlobalVisibleRect returns false when the layout is scrolled out or not shown, and
            // it overwrites adapter.screenRect as a side effect.
            if (holder.bannerLayout.getGlobalVisibleRect(adapter.screenRect)) {
                Logger.d(AdLoader.TAG, "---------控件在屏幕可见区域-----显现-----------------");
                // Marks the adapter so that further scrolling does not prepare or load again.
                adapter.layoutPending = true;
                WallpaperApplication.setBannerEnabled(true);
                nativeAd.prepare(holder.bannerLayout);
                AdLoader.loadBannerAd();
            } else {
                Logger.d(AdLoader.TAG, "---------控件已不在屏幕可见区域（已滑出屏幕）-----隐去-----------------");
            }

        }

    }

}
