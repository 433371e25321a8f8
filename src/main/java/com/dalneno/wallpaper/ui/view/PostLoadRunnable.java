/*
 * Runs on the UI thread after a background load and calls updateState on the pager, reached
 * through the LoadingTaskRunnable that posted it.
 */
package com.dalneno.wallpaper.ui.view;

/**
 * 状态切换 Runnable：调用 updateState() 切换到对应视图。
 */
class PostLoadRunnable implements Runnable {
    final LoadingTaskRunnable owner;

    PostLoadRunnable(LoadingTaskRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.pager.updateState();
    }
}
