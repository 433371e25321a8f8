/*
 * Bridges the file downloader's byte counts to a DownloadTask. Each progress callback checks free
 * storage and the task's cancel state first. It then either records one out-of-space error on the
 * task or forwards a whole-number percentage to the task's ProgressCallback. The downloader learns
 * of cancellation only through isCancelled, which reads the task state.
 */
package com.dalneno.wallpaper.job;

import com.dalneno.common.request.ProgressListener;
import com.dalneno.common.task.TaskState;
import com.dalneno.common.util.Logger;
import com.dalneno.common.util.StorageUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

/**
 * 文件下载过程管理
 */
class DownloadProgressListener implements ProgressListener {

    final DownloadTask task;

    DownloadProgressListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long total, long current) {
        // 在下载期间需要检测剩余空间
        if (!StorageUtil.hasEnoughSpace(task.context, total) || task.getState() == TaskState.CANCEL) {
            // Progress keeps arriving after storage runs short, so errorReported stops the event
            // being tracked and the error being set again. A cancelled task gets no error.
            if (!task.errorReported && task.getState() != TaskState.CANCEL) {
                task.errorReported = true;
                AnalyticsTracker.trackEventDetailed("详情页", "点击", "下载-下载失败-空间不足");
                task.setError(new Exception(task.context.getResources().getString(R.string.momery_not_enough)));
            }
        } else {
            // The division is done in double before the cast, so current 512 of total 2048 gives
            // 0.25 * 100, which is 25.
            int percent = (int) ((double) current / total * 100);
            Logger.debug("WallpaperDetailActivity", "percent: " + percent);
            if (task.progressListener != null)
                task.progressListener.onProgress(percent);
        }
    }

    @Override
    public boolean isCancelled() {
        Logger.debug("WallpaperDetailActivity", "" + (task.getState() == TaskState.CANCEL));
        return task.getState() == TaskState.CANCEL;
    }
}
