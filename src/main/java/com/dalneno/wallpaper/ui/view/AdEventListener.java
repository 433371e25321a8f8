/*
 * Receives native ad callbacks for the splash view. Impressions are ignored, and only clicks are
 * reported to analytics under the "loading" category.
 */
package com.dalneno.wallpaper.ui.view;

import com.dalneno.ad.nativeads.NativeEventListener;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

/**
 * 广告事件监听：记录广告点击上报。
 */
class AdEventListener implements NativeEventListener {
    final SplashAdView owner;

    AdEventListener(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdImpressed() {
        // 广告展示回调，暂无需要上报的行为
    }

    @Override
    public void onAdClicked() {
        // Every click callback sends exactly one event with action "点击" and label "广告位". No state
        // is kept between clicks.
        AnalyticsTracker.trackEventDetailed("loading", "点击", "广告位");
    }
}
