/*
 * Share button handler on the preview screen; it prepares sharing through ShareUtils and logs the
 * same share event as the detail screen.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.View;

import com.dalneno.wallpaper.share.ShareUtils;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class WallpaperPreviewShareClickListener implements View.OnClickListener {
    final WallpaperPreviewActivity activity;
    WallpaperPreviewShareClickListener(WallpaperPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This handler passes activity.context rather than the activity.
        ShareUtils.prepareShare(activity.context);
        AnalyticsTracker.trackEventDetailed(
                "详情页",
                "点击",
                "分享");
    }
}
