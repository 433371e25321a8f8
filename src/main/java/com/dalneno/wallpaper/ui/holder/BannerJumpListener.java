/*
 * Records analytics for a banner click after IntentHelper acts on it. Every action logs one event
 * with the item's id, and some action codes then log a second event with its own label.
 */
package com.dalneno.wallpaper.ui.holder;

import com.dalneno.wallpaper.constant.ActionListener;
import com.dalneno.wallpaper.places.PlaceItem;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class BannerJumpListener implements ActionListener {

    final BannerPagerAdapter adapter;
    final PlaceItem item;

    BannerJumpListener(BannerPagerAdapter adapter, PlaceItem placeItem) {
        this.adapter = adapter;
        this.item = placeItem;
    }

    @Override
    public void onAction(int action) {
        AnalyticsTracker.trackEventDetailed("\u6700\u65b0-banner", "\u70b9\u51fb", item.id);
        // Only codes 1, 2, 3, 14, 17 and 18 get the second event; any other code logs just the
        // first.
        switch (action) {
            case 1:
                AnalyticsTracker.trackEventDetailed("\u6700\u65b0-banner-\u8df3GP", "\u70b9\u51fb", item.id);
                break;
            case 2:
                AnalyticsTracker.trackEventDetailed("\u6700\u65b0-banner-\u8df3\u7b2c\u4e09\u65b9\u7f51\u9875", "\u70b9\u51fb", item.id);
                break;
            case 3:
                AnalyticsTracker.trackEventDetailed("\u6700\u65b0-banner-\u8df3\u5185\u5d4c\u7f51\u9875", "\u70b9\u51fb", item.id);
                break;
            case 14:
                AnalyticsTracker.trackEventDetailed("\u6700\u65b0-banner-\u8df3\u58c1\u7eb8\u8be6\u60c5\u9875", "\u70b9\u51fb", item.id);
                break;
            case 17:
                AnalyticsTracker.trackEventDetailed("\u6700\u65b0-banner-\u8df3\u5408\u8f91", "\u70b9\u51fb", item.id);
                break;
            case 18:
                AnalyticsTracker.trackEventDetailed("\u6700\u65b0-banner-\u8df3\u5206\u7c7b", "\u70b9\u51fb", item.id);
                break;
            default:
                break;
        }
    }
}
