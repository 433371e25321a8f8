/*
 * Handles the cancel button of the download dialog by stopping DownloadController's current item.
 */
package com.dalneno.wallpaper.constant;

import android.os.Message;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalneno.wallpaper.ui.activity.DownloadState;

class DownloadCancelListener implements MaterialDialog.SingleButtonCallback {
    final DownloadController downloader;

    DownloadCancelListener(DownloadController controller) {
        downloader = controller;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Acts only when the controller has a current item, so a tap with nothing downloading does
        // nothing.
        if (downloader.hasCurrentItem()) {
            // Sets the controller's cancelled flag and puts the item back to the DOWNLOAD state,
            // then sends message 2 to the controller's handler and closes the dialog.
            downloader.cancelled = true;
            downloader.items.get(downloader.currentIndex).setState(DownloadState.DOWNLOAD);
            Message message = downloader.handler.obtainMessage();
            message.what = 2;
            downloader.handler.sendMessage(message);
            downloader.dismissDownloadDialog();
        }
    }
}
