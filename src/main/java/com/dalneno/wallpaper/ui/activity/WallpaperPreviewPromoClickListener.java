/*
 * Click handler for a promo widget on the preview screen; it opens a fixed store page and logs an
 * analytics event.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.View;

import com.dalneno.wallpaper.constant.IntentHelper;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class WallpaperPreviewPromoClickListener implements View.OnClickListener {
    final WallpaperPreviewActivity activity;
    WallpaperPreviewPromoClickListener(WallpaperPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The destination is hard-coded here instead of coming from the loaded content data.
        IntentHelper.openUrl(activity.context, "https://play.google.com/store/apps/details?id=com.baidu.calendar.UI");
        AnalyticsTracker
                .trackEventDetailed("详情页",
                        "点击",
                        "预览-天气widegt");
    }
}
