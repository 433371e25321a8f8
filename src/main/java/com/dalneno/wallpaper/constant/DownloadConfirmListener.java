package com.dalneno.wallpaper.constant;

import android.os.Message;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.ui.activity.DownloadState;

class DownloadConfirmListener implements v {
    final DownloadController downloader;

    DownloadConfirmListener(DownloadController controller) {
        downloader = controller;
    }

    @Override
    public void a(@NonNull h dialog, @NonNull c_2 which) {
        if (downloader.hasCurrentItem()) {
            downloader.cancelled = true;
            ((Wallpaper) downloader.items.get(downloader.currentIndex)).setState(DownloadState.DOWNLOAD);
            Message message = downloader.handler.obtainMessage();
            message.what = 2;
            downloader.handler.sendMessage(message);
            downloader.dismissDownloadDialog();
        }
    }
}
