/*
 * Forwards a tap on a preview row by calling performClick on the view that viewCache holds for the
 * row's position. It records an analytics event only when such a view exists, and it prints any
 * exception instead of throwing it.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.view.View;

import com.dalneno.wallpaper.utils.AnalyticsTracker;

class AppPreviewClickListener implements View.OnClickListener {

    final AppPreviewAdapter adapter;
    final int position;

    AppPreviewClickListener(AppPreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            View view = adapter.viewCache.get(position);
            if (view != null) {
                view.performClick();
                AnalyticsTracker.trackEventDetailed("详情页", "点击",
                        "预览-应用墙-广告位");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
