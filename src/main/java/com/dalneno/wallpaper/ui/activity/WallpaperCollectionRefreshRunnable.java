/*
 * Stops the collection screen's refresh spinner; WallpaperCollectionLoadingPager posts it to the
 * UI thread when the network is unavailable.
 */
package com.dalneno.wallpaper.ui.activity;

class WallpaperCollectionRefreshRunnable implements Runnable {
    final WallpaperCollectionLoadingPager pager;
    WallpaperCollectionRefreshRunnable(WallpaperCollectionLoadingPager pager){
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
