/*
 * Holds one collection row's views and sets the height of its image and its shadow to the
 * adapter's itemWidth.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;

class CollectionViewHolder extends RecyclerView.ViewHolder {

    final WallpaperCollectionAdapter adapter;

    public View layout;
    public ImageView image;
    public TextView name;
    public View shadow;

    public CollectionViewHolder(WallpaperCollectionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        layout = view.findViewById(R.id.wallpaper_layout);
        // The image, name and shadow are searched for inside wallpaper_layout, not across the
        // whole row.
        image = (ImageView) layout.findViewById(R.id.wallpaper_image);
        // New LayoutParams replace those from the layout file, so any relative rules are dropped.
        // Width fills the parent and height equals itemWidth, which means adapter.itemWidth must
        // be set before holders are created.
        image.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, adapter.itemWidth));
        name = (TextView) layout.findViewById(R.id.wallpaper_name);
        shadow = layout.findViewById(R.id.wallpaper_shadow);
        shadow.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, adapter.itemWidth));
    }
}
