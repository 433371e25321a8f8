package com.dalneno.wallpaper.ui.activity;

import android.support.design.widget.AppBarLayout;

class WallpaperCollectionAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    final WallpaperCollectionActivity activity;
    WallpaperCollectionAppBarListener(WallpaperCollectionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (activity.swipeRefreshLayout != null) {
            // Refresh is allowed only with the app bar fully expanded and scrollOffset at or below 0.
            // appBarExpanded records the result for the scroll listener.
            if (verticalOffset == 0 && activity.scrollOffset <= 0) {
                activity.swipeRefreshLayout.setEnabled(true);
                activity.appBarExpanded = true;
            } else {
                activity.swipeRefreshLayout.setEnabled(false);
                activity.appBarExpanded = false;
            }
        }
    }
}
