/*
 * Holds one wallpaper row's views, each found by id once when the row is created. It sets the
 * image height to the adapter's itemWidth, so every row's image has the same height.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;

class WallpaperViewHolder extends RecyclerView.ViewHolder {

    final WallpaperAdapter adapter;

    public View wallpaperLayout;
    public ImageView image;
    public TextView name;
    public View shadow;
    public ImageView badge;

    public WallpaperViewHolder(WallpaperAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        wallpaperLayout = view.findViewById(R.id.wallpaper_layout);
        image = (ImageView) view.findViewById(R.id.wallpaper_image);
        // Replacing the layout params drops any rules set in the layout file. Unlike in
        // CollectionViewHolder, the shadow here keeps its own size.
        image.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, adapter.itemWidth));

        name = (TextView) view.findViewById(R.id.wallpaper_name);
        shadow = view.findViewById(R.id.wallpaper_shadow);
        badge = (ImageView) view.findViewById(R.id.wallpaper_badger);
    }
}
