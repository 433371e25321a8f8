/*
 * Native ad event listener for the detail page: a click on the ad sends one detailed analytics
 * event, and impressions are ignored.
 */
package com.dalneno.wallpaper.ui.adapter;

import com.dalneno.ad.nativeads.NativeEventListener;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

/**
 * AdListener监听被点击的事件
 */
class AdListener implements NativeEventListener {
    final WallpaperDetailAdapter adapter;

    AdListener(WallpaperDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        AnalyticsTracker.trackEventDetailed(
                "详情页", "点击", "详情页广告位");
    }

    @Override
    public void onAdImpressed() {
    }
}
