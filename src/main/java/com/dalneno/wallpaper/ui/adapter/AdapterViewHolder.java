/*
 * Minimal RecyclerView row holder for WallpaperAdapter rows that need no view lookups; it keeps
 * only the adapter.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class AdapterViewHolder extends RecyclerView.ViewHolder {

    final WallpaperAdapter adapter;

    public AdapterViewHolder(WallpaperAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
