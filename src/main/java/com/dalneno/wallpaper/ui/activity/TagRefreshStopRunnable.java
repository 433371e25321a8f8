/*
 * Stops the tag screen's refresh spinner as a Runnable; swipeRefreshLayout must be non-null when
 * it runs.
 */
package com.dalneno.wallpaper.ui.activity;

class TagRefreshStopRunnable implements Runnable {
    final TagActivity activity;
    TagRefreshStopRunnable(TagActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
