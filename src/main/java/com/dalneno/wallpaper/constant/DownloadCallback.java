/*
 * Receives download progress and outcome for the controller's current item and turns them into
 * controller state changes and handler messages. Progress other than 100 becomes message 1 and
 * progress of exactly 100 becomes message 0; the handler applies both to the UI. The downloading
 * flag shared with the controller decides whether a failure is still reported.
 */
package com.dalneno.wallpaper.constant;

import android.os.Message;
import android.widget.Toast;

import com.dalneno.common.task.TaskCallback;
import com.dalneno.common.task.TaskState;
import com.dalneno.wallpaper.job.DownloadTask;
import com.dalneno.wallpaper.job.ProgressCallback;
import com.dalneno.wallpaper.ui.activity.DownloadState;
import com.dalneno.wallpaper.utils.AnalyticsTracker;
import com.dalneno.common.util.Logger;

class DownloadCallback implements TaskCallback, ProgressCallback {
    final DownloadController downloader;
    DownloadTask task;

    public DownloadCallback(DownloadController controller, DownloadTask downloadTask) {
        this.downloader = controller;
        this.task = downloadTask;
    }

    @Override
    public void onProgress(int progress) {
        // Cancellation is checked on each progress report, so it takes effect at the next report;
        // the temp file is deleted here.
        if (downloader.cancelled && task != null) {
            Logger.d(downloader.TAG, "cancle");
            downloader.downloading = false;
            task.cancel();
            downloader.deleteTempFile();
        } else if (progress != 100) {
            Message message = downloader.handler.obtainMessage();
            message.obj = Integer.valueOf(progress);
            message.what = 1;
            downloader.handler.sendMessage(message);
        } else {
            downloader.downloading = false;
            downloader.reportDownloadStat(4);
            if (downloader.hasCurrentItem()) {
                downloader.items.get(downloader.currentIndex).setState(DownloadState.DOWNLOADED);
            }

            downloader.handler.sendEmptyMessage(0);
            task.setState(TaskState.READY);
            AnalyticsTracker.trackEventDetailed("详情页", "点击", "下载-下载成功");
        }
    }

    public void handleResult(String result) {
    }

    @Override
    public void onFailed(Exception exception) {
        downloader.deleteTempFile();
        // A cancelled download has already cleared downloading, so a later failure for it shows no
        // toast and keeps the item's state; the temp file is deleted either way.
        if (downloader.downloading && downloader.hasCurrentItem()) {
            Logger.d(downloader.TAG, "壁纸下载失败");
            downloader.downloading = false;
            Toast.makeText(downloader.activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
            downloader.items.get(downloader.currentIndex).setState(DownloadState.DOWNLOAD);
            downloader.reportDownloadStat(8);
            if (downloader.downloadDialog != null) {
                downloader.dismissDownloadDialog();
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleResult(((String) result));
    }
}
