/*
 * Gives grid positions whose adapter view type is 0, 2 or 3 the whole row, and every other
 * position a single span.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.support.v7.widget.GridLayoutManager;

/**
 * Provide span size for GridLayoutManager
 *
 */
class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final WallpaperAdapter adapter;
    final GridLayoutManager manager;

    WallpaperSpanSizeLookup(WallpaperAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        int spanSize = 1;
        try {
            // If looking up the view type throws, the exception is printed and the position falls
            // back to one span.
            int viewType = adapter.getItemViewType(position);
            // these view types take the full row
            if (viewType == 2 ||
                    viewType == 0 ||
                    viewType == 3) {
                spanSize = manager.getSpanCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanSize;
    }
}
