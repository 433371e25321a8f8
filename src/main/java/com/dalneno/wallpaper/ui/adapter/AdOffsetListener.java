/*
 * Watches the AppBarLayout's scroll offset. The first time the given ad container is on screen
 * after scrolling, it prepares the native ad in that container and starts a banner load. The
 * visibility check writes into the adapter's shared screenRect. The adapter's layoutPending and
 * topReady flags keep this from happening twice.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.support.design.widget.AppBarLayout;
import android.widget.RelativeLayout;

import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.constant.AdLoader;

/**
 * 监听AppBarLayout滑动，广告容器进入屏幕可见区域时准备广告
 */
class AdOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final WallpaperDetailAdapter adapter;
    final RelativeLayout layout;
    final NativeAd nativeAd;

    AdOffsetListener(WallpaperDetailAdapter adapter, RelativeLayout layout, NativeAd nativeAd) {
        this.adapter = adapter;
        this.layout = layout;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the bar is fully expanded, so the check is skipped there, and it is
        // also skipped once either flag is set.
        if (verticalOffset != 0 && !adapter.layoutPending && !adapter.topReady) {
            if (layout.getGlobalVisibleRect(adapter.screenRect)) {
                Logger.d(AdLoader.TAG, "---------控件在屏幕可见区域-----显现-----------------");
                // Set before loading, so later offset callbacks skip this branch.
                adapter.layoutPending = true;
                WallpaperApplication.setBannerEnabled(true);
                nativeAd.prepare(layout);
                AdLoader.loadBannerAd();
            } else {
                Logger.d(AdLoader.TAG, "---------控件已不在屏幕可见区域（已滑出屏幕）-----隐去-----------------");
            }
        }
    }
}
