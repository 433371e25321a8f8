/*
 * Shows one row per NativeAd with the ad's title and rounded icon, and registers each ad on a row
 * view so the ad library can receive taps on it. viewCache maps each position to the view its ad
 * was last prepared on. AppPreviewClickListener reads that map to forward a tap to the registered
 * view. Rows reuse an AppPreviewHolder kept in their tag, and a row's icon and name fade together
 * while pressed.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.SparseArrayCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.instawallpaper.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AppPreviewAdapter extends BaseAdapter {
    private Context context;
    private List<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Package-visible so AppPreviewClickListener can find the view registered for a position. A
     * view is put here only after its old entry is removed, so no view is mapped from two
     * positions.
     */
    SparseArrayCompat<View> viewCache = new SparseArrayCompat<>();

    public AppPreviewAdapter(Context context, List<NativeAd> data) {
        this.context = context;
        nativeAds = data;
    }

    @Override
    public int getCount() {
        return nativeAds.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NativeAd nativeAd = nativeAds.get(position);
        AppPreviewHolder holder;
        if (convertView == null) {
            holder = new AppPreviewHolder();
            convertView = View.inflate(context, R.layout.item_wallpaper_preview_apps, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.icon.setBackgroundColor(Color.TRANSPARENT);
            convertView.setTag(holder);
        } else {
            holder = (AppPreviewHolder) convertView.getTag();
        }

        holder.name.setText(nativeAd.getTitle());
        // Loads the ad icon without a fade-in animation, center-cropped to 120 by 120 pixels with
        // corners rounded at a 24-pixel radius and no margin.
        Glide.with(context)
                .load(nativeAd.getIcon().getSrc())
                .dontAnimate()
                .centerCrop()
                .bitmapTransform(new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), 24, 0))
                .override(120, 120)
                .into(new AppPreviewIconTarget(this, holder));
        // An ad is registered only the first time its position is bound: clear, then prepare, then
        // cache. Later binds of that position skip this, so taps still reach that view. A recycled
        // view leaves the position it was cached for, whose ad it no longer holds; that position
        // registers again when next bound.
        View cacheView = viewCache.get(position);
        if (cacheView==null) {
            // Example: a view cached for position 2 is reused for position 9. Its entry for 2 is
            // removed here, ad 9 is prepared on it, and position 2 registers again on its next
            // bind.
            int recycled = viewCache.indexOfValue(convertView);
            if (recycled >= 0) {
                viewCache.removeAt(recycled);
            }
            nativeAd.clear(convertView);
            nativeAd.prepare(convertView);
            viewCache.put(position, convertView);
        }

        // New listeners are made on each bind so that pressing either the icon or the name fades
        // both views of this holder.
        holder.icon.setOnTouchListener(new PressFadeTouchListener(this, holder.name, holder.icon));
        holder.name.setOnTouchListener(new PressFadeTouchListener(this, holder.name, holder.icon));

        // The listener captures only the position, so a tap is forwarded to whichever view
        // viewCache holds for that position when the tap happens.
        convertView.setOnClickListener(new AppPreviewClickListener(this,position));

        return convertView;
    }
}
