/*
 * Handles a tap on a crop-tool cell: closes the chooser dialog, records an analytics event when
 * the chosen tool is this app's own CropActivity, and opens the wallpaper file with the chosen
 * tool through the controller.
 */
package com.dalneno.wallpaper.constant;

import android.content.pm.ResolveInfo;
import android.view.View;

import com.dalneno.wallpaper.ui.activity.CropActivity;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class CropToolClickListener implements View.OnClickListener {
    final CropToolAdapter adapter;
    final int position;

    CropToolClickListener(CropToolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A dismiss failure is only printed, so the file is still opened.
        try {
            this.adapter.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResolveInfo info = this.adapter.tools.get(this.position);
        // Matched by class-name prefix and suffix; the result only decides the analytics event.
        if (CropActivity.class.getName().startsWith(info.activityInfo.packageName)) {
            if (CropActivity.class.getName().endsWith(info.activityInfo.name)) {
                AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具");
            }
        }

        this.adapter.downloader.openWithApp(this.adapter.activity, this.adapter.wallpaperFile, info);
    }
}
