/*
 * Click handler on the detail screen that prepares sharing through ShareUtils and logs a share
 * analytics event.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.View;

import com.dalneno.wallpaper.share.ShareUtils;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class WallpaperDetailShareClickListener implements View.OnClickListener {
    final WallpaperDetailActivity activity;
    WallpaperDetailShareClickListener(WallpaperDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This handler passes the activity itself, while the preview screen's share listener
        // passes activity.context.
        ShareUtils.prepareShare(activity);
        AnalyticsTracker.trackEventDetailed(
                "详情页",
                "点击",
                "分享");
    }
}
