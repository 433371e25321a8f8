/*
 * Sends a tap on a collection row to the adapter's openDetail. It passes the wallpaper and
 * position captured at bind time, plus the row's image view, which is read from the holder when
 * the tap happens.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.view.View;

import com.dalneno.wallpaper.places.Wallpaper;

class CollectionClickListener implements View.OnClickListener {

    final WallpaperCollectionAdapter adapter;
    final Wallpaper wallpaper;
    final int position;
    final CollectionViewHolder holder;

    CollectionClickListener(WallpaperCollectionAdapter adapter, Wallpaper wallpaper, int position,
                            CollectionViewHolder holder) {
        this.adapter = adapter;
        this.wallpaper = wallpaper;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(wallpaper, position, holder.image);
    }
}
