/*
 * Records an analytics event each time a banner native ad is clicked; impressions record nothing.
 */
package com.dalneno.wallpaper.ui.holder;

import com.dalneno.ad.nativeads.NativeEventListener;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class BannerAdListener implements NativeEventListener {

    final BannerPagerAdapter adapter;

    BannerAdListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        AnalyticsTracker.trackEventDetailed("\u9996\u9875", "\u70b9\u51fb", "\u6700\u65b0-banner-\u5e7f\u544a\u4f4d");
    }

    @Override
    public void onAdImpressed() {

    }
}
