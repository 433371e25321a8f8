/*
 * Records an analytics event when a native ad inside a WallpaperAdapter list is clicked, with the
 * event's category and label chosen from the adapter's getSource() value; impressions record
 * nothing.
 */
package com.dalneno.wallpaper.ui.adapter;

import com.dalneno.ad.nativeads.NativeEventListener;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class AdClickListener implements NativeEventListener {

    final WallpaperAdapter adapter;

    AdClickListener(WallpaperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        // Sources 1000 and 3000 share one label, and sources 2000 and 4000 share another. For 3000
        // and 4000 the category is a string resource formatted with getHeaderOffset(). Any other
        // source records no event.
        switch (adapter.getSource()) {
            case 1000:
                AnalyticsTracker.trackEventDetailed("首页",
                        "点击", "最新列表-广告位");
                break;
            case 2000:
                AnalyticsTracker.trackEventDetailed("首页",
                        "点击", "热门列表-广告位");
                break;
            case 3000:
                AnalyticsTracker.trackEventDetailed(adapter.activity.getResources().getString(R.string.LABEL_CATEGORY_NAME,
                        adapter.getHeaderOffset()), "点击", "最新列表-广告位");
                break;
            case 4000:
                AnalyticsTracker.trackEventDetailed(adapter.activity.getResources().getString(R.string.LABEL_CATEGORY_NAME,
                        adapter.getHeaderOffset()), "点击", "热门列表-广告位");
                break;
        }
    }

    @Override
    public void onAdImpressed() {
    }
}
