/*
 * Passes a tap on a wallpaper row to the adapter's onItemClick. It sends the wallpaper and
 * position captured at bind time, plus the row's wallpaperLayout, which is read from the holder
 * when the tap happens.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.view.View;

import com.dalneno.wallpaper.places.Wallpaper;

class WallpaperClickListener implements View.OnClickListener {

    final WallpaperAdapter adapter;
    final Wallpaper wallpaper;
    final int position;
    final WallpaperViewHolder holder;

    WallpaperClickListener(WallpaperAdapter adapter, Wallpaper wallpaper, int position, WallpaperViewHolder holder) {
        this.adapter = adapter;
        this.wallpaper = wallpaper;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(wallpaper, position, holder.wallpaperLayout);
    }
}
