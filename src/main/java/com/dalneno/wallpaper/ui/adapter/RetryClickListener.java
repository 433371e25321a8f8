/*
 * Restarts loading when the footer's retry area is tapped, by calling initDataListener on the
 * adapter reached through the holder.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final LoadMoreViewHolder holder;
    final WallpaperAdapter adapter;

    RetryClickListener(LoadMoreViewHolder holder, WallpaperAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.initDataListener();
    }
}
