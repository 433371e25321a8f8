/*
 * Runnable that shows a dialog listing crop tools in a three-column grid for the file held by its
 * query task. The dialog is stored on the owning controller before the grid is built, and the same
 * dialog is handed to CropToolAdapter, so its click listener can dismiss it when a tool is picked.
 */
package com.dalneno.wallpaper.constant;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.dialog.DialogBuilder;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

import java.util.List;

class CropChooserTask implements Runnable {

    final CropToolQueryTask query;
    final List<ResolveInfo> cropTools;

    CropChooserTask(CropToolQueryTask query, List<ResolveInfo> tools) {
        this.query = query;
        this.cropTools = tools;
    }

    @Override
    public void run() {
        // Nothing is shown when the query task has no activity.
        if (query.activity != null) {
            View dialogView = View.inflate(query.activity, R.layout.dialog_wallpaper_cut_select, null);
            FrameLayout flContainer = (FrameLayout) dialogView.findViewById(R.id.fl_dialog_container);
            DialogBuilder builder = new DialogBuilder(query.activity);
            query.owner.cropToolDialog = builder.setTitle(R.string.crop_dialog_title).create();
            query.owner.cropToolDialog.setCustomView(dialogView);
            // If building the grid fails, the error is printed and the dialog, already stored on
            // the owner, is not shown.
            try {
                GridView gv = new GridView(query.activity);
                gv.setNumColumns(3);
                gv.setAdapter(new CropToolAdapter(query.owner, query.activity, query.owner.cropToolDialog, query.file,
                        cropTools));
                flContainer.addView(gv);
                query.owner.cropToolDialog.show();
                AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
