/*
 * Lists the single pictures of one collection and opens the detail screen on tap. setData keeps
 * every entry whose picType is not 1 in items and records the source index of each picType 1 entry
 * in collectionPositions. Both lists go to the detail screen along with the tapped position. Each
 * setData call appends to items without notifying the RecyclerView, so the caller must refresh it.
 * After release, the lists and activity are null: getItemCount returns 0 and openDetail does
 * nothing.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalneno.common.util.DensityUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.ui.activity.WallpaperCollectionActivity;
import com.dalneno.wallpaper.ui.activity.WallpaperDetailActivity;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class WallpaperCollectionAdapter extends android.support.v7.widget.RecyclerView.Adapter {
    private Activity activity;
    private int sortType;     //来源类型
    private String collectionTitle;
    /**
     * Only entries whose picType is not 1, in source order, appended across setData calls.
     */
    private ArrayList<Wallpaper> items = new ArrayList<>();

    int itemWidth = 100;

    /**
     * Indexes within the page passed to setData, not within items. For source [a, b(picType 1),
     * c], items is [a, c] and this list is [1].
     */
    private ArrayList<Integer> collectionPositions = new ArrayList<>();

    public WallpaperCollectionAdapter(Activity activity, int sortType, String title) {
        this.activity = activity;
        itemWidth = DensityUtil.getScreenWidth(activity) / 2;
        this.sortType = sortType;
        this.collectionTitle = title;
    }

    /**
     * 上报点击条目
     */
    private void reportClick(int wallpaperId) {
        //热门图片专题
        if (sortType == 2000) {
            // The label is formatted with the collection title and the wallpaper id is the value.
            // Sort types other than 2000 and 1000 send nothing.
            AnalyticsTracker.trackEventDetailed(activity.getResources().getString(R.string.LABEL_HOT_COLLECTION_SINGLE, collectionTitle),
                    "点击", String.valueOf(wallpaperId));
        } else if (sortType == 1000) {
            AnalyticsTracker.trackEventDetailed(activity.getResources().getString(R.string.LABEL_LATEST_COLLECTION_SINGLE, collectionTitle),
                    "点击", String.valueOf(wallpaperId));
        }
    }

    void openDetail(Wallpaper wallpaper, int position, ImageView sharedView) {
        if (wallpaper == null || activity == null) {
            return;
        }
        if (1 == wallpaper.picType) {
            Intent intent = new Intent(activity, WallpaperCollectionActivity.class);
            intent.putExtra("detail_url", wallpaper.detailUrl);
            intent.putExtra("title", wallpaper.tagName);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, WallpaperDetailActivity.class);
            intent.putExtra("detail_url", wallpaper.detailUrl);
            Bundle bundle = new Bundle();
            // With an empty list URL and page 1, the detail screen works from the full items list
            // sent in mBeanList, with FROM_COLLECTION set.
            bundle.putString("list_url", "");
            bundle.putInt("CURRENT_PAGE", 1);
            bundle.putInt("POSITION", position);
            bundle.putBoolean("FROM_COLLECTION", true);
            bundle.putString("title", wallpaper.name);
            bundle.putSerializable("mBeanList", items);
            bundle.putString("imgUrl", wallpaper.icon);
            bundle.putIntegerArrayList("mCollectionPosition", collectionPositions);
            intent.putExtras(bundle);
            com.transition.shared.SharedElementLauncher.with(activity).from(sharedView, "image").launch(intent);
            // Reports only for the detail branch, after the launch.
            reportClick(wallpaper.id);
        }
    }

    /**
     * 绑定数据
     */
    private void bindItem(CollectionViewHolder holder, Wallpaper wallpaper, int position) {
        //非空判断
        if (wallpaper == null) {
            return;
        }
        try {
            // Shadow and name are shown for picType 1; otherwise they keep their layout state.
            if (1 == wallpaper.picType) {
                holder.shadow.setVisibility(View.VISIBLE);
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(wallpaper.name);
            }
            Glide.with(activity).load(wallpaper.icon).centerCrop().dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.image_default_bg)
                    .error(R.drawable.image_default_bg).into(holder.image);
            holder.layout.setOnClickListener(new CollectionClickListener(this, wallpaper, position, holder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void collectItems(WallpaperPage wallpaper) {
        List<Wallpaper> targetWallpaper = new ArrayList<Wallpaper>();
        if (wallpaper != null) {
            // The page's items list must be non-null.
            targetWallpaper.addAll(wallpaper.items);
            for (int i = 0; i < targetWallpaper.size(); i++) {
                Wallpaper pictureObjectItemBean = targetWallpaper.get(i);
                if (pictureObjectItemBean.picType != 1) {
                    items.add(pictureObjectItemBean);
                } else {
                    // The contains check keeps one entry per index even when several setData calls
                    // report the same index.
                    if (!collectionPositions.contains(i)) {
                        collectionPositions.add(i);
                    }
                }

            }
        }
    }


    public CollectionViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(this, View.inflate(activity, R.layout.item_wallpaper_hot, null));
    }


    public void release() {
        if (items != null) {
            items.clear();
            items = null;
        }
        if (collectionPositions != null) {
            collectionPositions.clear();
            collectionPositions = null;
        }
        activity = null;
    }

    public void setData(WallpaperPage wallpaper) {
        // Appends without notifying, so the caller must refresh the RecyclerView.
        collectItems(wallpaper);
    }

    public void onBindItem(CollectionViewHolder holder, int position) {
        bindItem(holder, items.get(position), position);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        onBindItem((CollectionViewHolder) holder, position);
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


}
