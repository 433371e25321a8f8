package com.dalneno.wallpaper.constant;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.dialog.DialogBuilder;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

import java.util.List;

class CropChooserTask implements Runnable {

    final ShareChooserTask cropper;
    final List cropTools;

    CropChooserTask(ShareChooserTask task, List tools) {
        this.cropper = task;
        this.cropTools = tools;
    }

    @Override
    public void run() {
        if (cropper.activity != null) {
            View dialogView = View.inflate(cropper.activity, R.layout.dialog_wallpaper_cut_select, null);
            FrameLayout flContainer = (FrameLayout) dialogView.findViewById(R.id.fl_dialog_container);
            DialogBuilder builder = new DialogBuilder(cropper.activity);
            cropper.owner.loadingDialog = builder.setTitle(R.string.crop_dialog_title).create();
            cropper.owner.loadingDialog.setCustomView(dialogView);
            try {
                GridView gv = new GridView(cropper.activity);
                gv.setNumColumns(3);
                gv.setAdapter(new CropToolAdapter(cropper.owner, cropper.activity, cropper.owner.loadingDialog, cropper.file,
                        cropTools));
                flContainer.addView(gv);
                cropper.owner.loadingDialog.show();
                AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
