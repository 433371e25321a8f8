/*
 * Holds the views of one native ad row in a WallpaperAdapter list, each looked up by id once when
 * the holder is built, so binding code can fill them without searching again.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;

class AdViewHolder extends RecyclerView.ViewHolder {

    final WallpaperAdapter adapter;
    public View itemView;
    public ImageView adTopImage;
    public ImageView icon;
    public TextView title;
    public TextView intro;
    public TextView downloadButton;

    public AdViewHolder(WallpaperAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // This field hides the inherited itemView, and both point at the same inflated row.
        itemView = view;
        adTopImage = (ImageView) view.findViewById(R.id.ad_top_iv);
        icon = (ImageView) view.findViewById(R.id.icon);
        title = (TextView) view.findViewById(R.id.title);
        intro = (TextView) view.findViewById(R.id.intro);
        downloadButton = (TextView) view.findViewById(R.id.download_button);
    }
}
