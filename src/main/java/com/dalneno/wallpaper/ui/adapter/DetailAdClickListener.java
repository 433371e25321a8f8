/*
 * Records one fixed analytics event each time a native ad in a WallpaperDetailAdapter is clicked;
 * impressions are ignored.
 */
package com.dalneno.wallpaper.ui.adapter;

import com.dalneno.ad.nativeads.NativeEventListener;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class DetailAdClickListener implements NativeEventListener {

    final WallpaperDetailAdapter adapter;

    DetailAdClickListener(WallpaperDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        AnalyticsTracker.trackEventDetailed("详情页", "点击", "详情页广告位");
    }

    @Override
    public void onAdImpressed() {
    }
}
