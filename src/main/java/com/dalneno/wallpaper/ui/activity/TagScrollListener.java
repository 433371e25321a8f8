/*
 * Keeps a running total of the tag list's vertical scroll and turns pull-to-refresh back on when
 * the list returns to the top while appBarExpanded is false.
 */
package com.dalneno.wallpaper.ui.activity;

import android.support.v7.widget.RecyclerView;

class TagScrollListener extends RecyclerView.OnScrollListener {
    final TagActivity activity;
    TagScrollListener(TagActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // scrollOffset sums dy, e.g. +120 then -120 returns it to 0, the
        // top.
        activity.scrollOffset += dy;
        // The offset listener disables refresh and clears appBarExpanded; reaching the top here
        // re-enables refresh.
        if (!activity.appBarExpanded && activity.scrollOffset <= 0) {
            activity.swipeRefreshLayout.setEnabled(true);

        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
