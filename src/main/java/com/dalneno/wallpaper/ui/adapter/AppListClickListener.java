package com.dalneno.wallpaper.ui.adapter;

import android.view.View;

import com.dalneno.wallpaper.constant.IntentHelper;
import com.dalneno.wallpaper.loading.LinkInfo;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

/**
 * Logs the tap with the link's title, then opens its getLinkUrl() address through the adapter's
 * context.
 */
class AppListClickListener implements View.OnClickListener {

    final AppListAdapter adapter;
    final LinkInfo app;

    AppListClickListener(AppListAdapter adapter, LinkInfo app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackEventDetailed("详情页", "点击", "预览-应用墙-默认应用-" + app.getTitle());
        IntentHelper.openUrl(adapter.context, app.getLinkUrl());
    }
}
