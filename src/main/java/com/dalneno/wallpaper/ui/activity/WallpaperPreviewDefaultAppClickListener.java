/*
 * Click handler for one default app in the preview banner; it logs an analytics event labelled
 * with the app's title and opens the item's link URL.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.View;

import com.dalneno.wallpaper.loading.ContentInfo;
import com.dalneno.wallpaper.constant.IntentHelper;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class WallpaperPreviewDefaultAppClickListener implements View.OnClickListener {
    final WallpaperPreviewActivity activity;
    final ContentInfo item;
    WallpaperPreviewDefaultAppClickListener(WallpaperPreviewActivity activity, ContentInfo item){
        this.activity = activity;
        // The item is fixed at construction, so each app view needs its own listener instance.
        this.item = item;
    }

    /**
     * The label ends with item.getTitle(), so each default app is counted separately.
     */
    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackEventDetailed(
                "详情页",
                "点击",
                "预览-banner-默认应用-" + item.getTitle());
        IntentHelper.openUrl(activity.context, item.getLinkUrl());
    }
}
