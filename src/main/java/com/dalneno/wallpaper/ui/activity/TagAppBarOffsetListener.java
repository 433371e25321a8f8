/*
 * Enables pull-to-refresh on the tag screen only when the app bar is fully expanded (offset 0) and
 * the list's summed scroll offset is 0 or less. Otherwise refresh is disabled. Nothing happens
 * while swipeRefreshLayout is null.
 */
package com.dalneno.wallpaper.ui.activity;

import android.support.design.widget.AppBarLayout;

class TagAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final TagActivity activity;
    TagAppBarOffsetListener(TagActivity activity){
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (activity.swipeRefreshLayout != null) {
            // For example, an offset of -40 during collapse disables refresh even with the list at
            // the top.
            if (verticalOffset == 0 && activity.scrollOffset <= 0) {
                activity.swipeRefreshLayout.setEnabled(true);
                // appBarExpanded mirrors the enabled state; TagScrollListener reads it.
                activity.appBarExpanded = true;

            } else {
                activity.swipeRefreshLayout.setEnabled(false);
                activity.appBarExpanded = false;
            }
        }
    }
}
