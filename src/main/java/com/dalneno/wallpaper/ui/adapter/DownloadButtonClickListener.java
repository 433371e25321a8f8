/*
 * Handles the header's download button. If the current wallpaper is already downloaded, it opens
 * the crop tool chooser; otherwise it shows the download dialog. All the work goes through the
 * adapter's dataSource.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.ui.activity.DownloadState;

/**
 * 设置壁纸
 */
class DownloadButtonClickListener implements View.OnClickListener {
    final WallpaperDetailAdapter adapter;
    final DetailHeaderHolder holder;

    DownloadButtonClickListener(WallpaperDetailAdapter adapter, DetailHeaderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when there is no data source or no current item.
        if (adapter.dataSource != null && adapter.dataSource.hasCurrentItem() && adapter.dataSource.getCurrentItem() != null) {
            // The button is handed to the data source before either action.
            adapter.dataSource.setFab(holder.downloadButton);
            if (adapter.dataSource.getCurrentItem().getState() == DownloadState.DOWNLOADED) {
                // A DOWNLOADED state with no file available shows a failure toast instead of the
                // chooser.
                if (adapter.dataSource.getCurrentFile() != null) {
                    adapter.dataSource.showCropToolChooser(adapter.activity);
                } else {
                    Toast.makeText(WallpaperApplication.getInstance(), R.string.picture_setwallperTip_fail, Toast.LENGTH_SHORT).show();
                }
            } else {
                adapter.dataSource.showDownloadDialog(adapter.activity, false);
            }
        }
    }
}
