/*
 * Applies download messages from DownloadCallback on the thread whose Looper it was created on: 0
 * finishes a download, 1 updates the progress text, 2 only calls refreshFabIcon. Every message is
 * dropped while the controller has no current item.
 */
package com.dalneno.wallpaper.constant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;

class DownloadHandler extends Handler {
    final DownloadController downloader;

    DownloadHandler(DownloadController controller) {
        super();
        this.downloader = controller;
    }

    @Override
    public void handleMessage(Message message) {
        if (downloader.getCurrentItem() != null) {
            switch (message.what) {
                case 0:
                    // The dialog is closed only when progressText exists; finishDownload and the
                    // toast run either way.
                    if (this.downloader.progressText != null) {
                        this.downloader.progressText.setText(this.downloader.activity.getResources().getString(R.string.picture_download_dialog_progress, 100));
                        this.downloader.dismissDownloadDialog();
                    }

                    this.downloader.finishDownload();
                    // Uses the application context so the toast does not depend on the activity.
                    Toast.makeText(WallpaperApplication.getInstance(), R.string.picture_downloaded_tip, Toast.LENGTH_SHORT).show();
                    // Checked again after finishDownload before refreshing the icon and, when
                    // autoStart is set, opening the crop-tool chooser.
                    if (downloader.getCurrentItem() != null) {
                        this.downloader.refreshFabIcon();
                        if (this.downloader.autoStart && this.downloader.activity != null) {
                            this.downloader.showCropToolChooser(this.downloader.activity);
                        }
                    }

                    break;
                case 1:
                    // Payloads that are not Integer are ignored.
                    if (this.downloader.progressText != null && message.obj instanceof Integer) {
                        int progress = ((Integer) message.obj).intValue();
                        this.downloader.progressText.setText(this.downloader.activity.getResources().getString(R.string.picture_download_dialog_progress, progress));
                    }

                    break;
                case 2:
                    this.downloader.refreshFabIcon();
                    break;
            }
        }
    }
}
