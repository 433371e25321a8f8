package com.dalneno.wallpaper.ui.activity;

/**
 * Stops the refresh spinner and shows the refreshed collection; swipeRefreshLayout must be non-null
 * when this runs.
 */
class WallpaperCollectionRefreshStopRunnable implements Runnable {
    final WallpaperCollectionActivity activity;
    WallpaperCollectionRefreshStopRunnable(WallpaperCollectionActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.showRefreshed();
    }
}
