/*
 * Supplies an AdapterView with one row per LinkInfo, each showing the link's title and a rounded
 * icon loaded by Glide. A row is inflated once, and its views are reused through an AppListHolder
 * kept in the row's tag. Every bind gives the row one shared FadeTouchListener for the press fade
 * and a new AppListClickListener for that row's link.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.loading.LinkInfo;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AppListAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor stores the caller's list itself, so getCount and getView see any later
     * changes the caller makes to it.
     */
    private List<LinkInfo> items = new ArrayList<>();

    public AppListAdapter(Context context, List<LinkInfo> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * One listener serves every row because it keeps no per-row state and fades whichever view it
     * receives.
     */
    private View.OnTouchListener touchListener = new FadeTouchListener(this);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinkInfo linkInfo = items.get(position);
        AppListHolder holder;
        // A null convertView means no row is free for reuse, so a new row is inflated and its
        // views are cached in the tag. Otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            holder = new AppListHolder();
            convertView = View.inflate(context, R.layout.item_wallpaper_preview_apps, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.icon.setBackgroundColor(Color.TRANSPARENT);
            convertView.setTag(holder);
        } else {
            holder = (AppListHolder) convertView.getTag();
        }

        holder.name.setText(linkInfo.getTitle());
        // The icon comes from getIconUrl() at IMMEDIATE priority. The tap target set below uses
        // getLinkUrl().
        Glide.with(context)
                .load(linkInfo.getIconUrl())
                .priority(Priority.IMMEDIATE)
                .centerCrop()
                .bitmapTransform(new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), 24, 0))
                .override(120, 120)
                .into(new AppListIconTarget(this, holder));

        convertView.setOnTouchListener(touchListener);
        convertView.setOnClickListener(new AppListClickListener(this, linkInfo));
        return convertView;
    }
}
