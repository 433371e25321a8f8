/*
 * Keeps a running scroll total for the collection list and turns pull-to-refresh back on when the
 * list reaches the top while appBarExpanded is false.
 */
package com.dalneno.wallpaper.ui.activity;

import android.support.v7.widget.RecyclerView;

class WallpaperCollectionScrollListener extends RecyclerView.OnScrollListener {
    final WallpaperCollectionActivity activity;
    WallpaperCollectionScrollListener(WallpaperCollectionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // scrollOffset sums dy; 0 or less means the list is back at the top.
        activity.scrollOffset += dy;
        // For example, scrolling down 200 then up 200 brings scrollOffset back to 0, which
        // re-enables refresh.
        if (!activity.appBarExpanded && activity.scrollOffset <= 0) {
            activity.swipeRefreshLayout.setEnabled(true);

        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
