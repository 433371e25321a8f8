/*
 * Handles a tap on the clear-cache row: it opens the confirmation dialog and then records an
 * analytics event, and nothing is deleted here.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.View;

import com.dalneno.wallpaper.utils.AnalyticsTracker;

class ClearCacheClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showClearCacheDialog();
        AnalyticsTracker.trackEventDetailed("左侧栏", "点击", "设置-清理缓存");
    }
}
