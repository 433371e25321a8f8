/*
 * Holds the container, image and name views of one category row. Each view is looked up by id
 * once, when the row is created, so later binds reuse them without searching.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;

class CategoryViewHolder extends RecyclerView.ViewHolder {

    View container;
    ImageView image;
    TextView name;

    public CategoryViewHolder(View view) {
        super(view);

        container = view.findViewById(R.id.rl_wallpaper_category_container);
        image = (ImageView) view.findViewById(R.id.iv_wallpaper_category);
        name = (TextView) view.findViewById(R.id.tv_wallpaper_category_name);
    }
}
