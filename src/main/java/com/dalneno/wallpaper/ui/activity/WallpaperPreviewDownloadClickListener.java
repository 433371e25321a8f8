/*
 * Download button handler on the preview screen. It does nothing until wallpaperEntity is set.
 * After that it opens the crop tool chooser for a downloaded wallpaper and the download dialog
 * otherwise.
 */
package com.dalneno.wallpaper.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

class WallpaperPreviewDownloadClickListener implements View.OnClickListener {
    final WallpaperPreviewActivity activity;
    WallpaperPreviewDownloadClickListener(WallpaperPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.wallpaperEntity != null) {
            // The clicked view is cast to FloatingActionButton, so this listener must be attached
            // to one.
            activity.statManager.setFab((FloatingActionButton) v);
            if (activity.wallpaperEntity.getState() == DownloadState.DOWNLOADED) {
                activity.statManager.showCropToolChooser(activity);
            } else {
                activity.statManager.showDownloadDialog(activity, true);
            }
        }
    }
}
