/*
 * Stops the tag screen's refresh spinner; TagLoadingPager posts it to the UI thread when no
 * network is available.
 */
package com.dalneno.wallpaper.ui.activity;

class TagRefreshRunnable implements Runnable {
    final TagLoadingPager pager;
    TagRefreshRunnable(TagLoadingPager pager){
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
