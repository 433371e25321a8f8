/*
 * Ends a pull-to-refresh by hiding the spinner and handing the fragment's pageResult to the
 * adapter as loaded.
 */
package com.dalneno.wallpaper.ui.fragment;

class RefreshDoneRunnable implements Runnable {

    final HotAndLatestBaseFragment fragment;

    RefreshDoneRunnable(HotAndLatestBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);

        // pageResult is read when run executes, not when the runnable is built.
        fragment.adapter.setDataLoaded(fragment.pageResult, true);
    }
}
