/*
 * Background job for LoadingPager. It runs the load, stores the resulting status value in
 * curState, then posts PostLoadRunnable to the UI thread so the view switch happens there.
 */
package com.dalneno.wallpaper.ui.view;

import com.dalneno.wallpaper.utils.UiUtils;

/**
 * 加载任务 Runnable：执行 loadInBackground() 并记录结果状态，
 * 随后将状态更新投递到 UI 线程。
 */
class LoadingTaskRunnable implements Runnable {
    final LoadingPager pager;

    LoadingTaskRunnable(LoadingPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        LoadStatus loadStatus = pager.loadInBackground();
        // curState is set before the post, so updateState on the UI thread reads the new value.
        pager.curState = loadStatus.getValue();
        UiUtils.runOnUiThread(new PostLoadRunnable(this));
    }
}
