/*
 * Listens to the native banner ad on the preview screen. Only clicks are tracked, as an analytics
 * event; impressions have an empty handler.
 */
package com.dalneno.wallpaper.ui.activity;

import com.dalneno.ad.nativeads.NativeEventListener;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class WallpaperPreviewAdListener implements NativeEventListener {
    final WallpaperPreviewActivity activity;
    WallpaperPreviewAdListener(WallpaperPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdImpressed() {

    }

    @Override
    public void onAdClicked() {
        AnalyticsTracker
                .trackEventDetailed("详情页",
                        "点击",
                        "预览-banner-广告位");
    }
}
