/*
 * Shows category tiles, each with an HTML-rendered name and an icon; tapping one opens the
 * activity set through setTargetActivity and logs an analytics event. The adapter works on its own
 * copy of the list, filled by the constructor and replaced by setCategories. setTargetActivity
 * must be called before any click, because onCategoryClick builds its Intent from activityClass.
 * release clears the list and the activity.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dalneno.common.util.DensityUtil;
import com.dalneno.common.util.Logger;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.places.CategoryItem;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class WallpaperCategoryAdapter extends android.support.v7.widget.RecyclerView.Adapter {
    private final String TAG = WallpaperCategoryAdapter.class.getSimpleName();
    private Class activityClass;
    private int categoryType;
    private List<CategoryItem> categories = new ArrayList<>();
    private int itemWidth = 100;
    private Activity activity;

    public WallpaperCategoryAdapter(Activity activity, List<CategoryItem> list) {
        this.activity = activity;
        // Copies the entries, so later changes to the caller's list show only after setCategories.
        categories.addAll(list);
        // A third of the screen width.
        itemWidth = DensityUtil.getScreenWidth(activity) / 3;
    }

    public CategoryViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(View.inflate(activity, R.layout.item_wallpaper_category, null));
    }


    public void release() {
        if (categories != null) {
            categories.clear();
            // Once the list is null, getItemCount returns 0.
            categories = null;
        }
        activity = null;
    }

    public void onCategoryClick(CategoryItem category) {
        String categoryUrl = category.url;
        String categoryName = category.name;
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("URL", categoryUrl);
        intent.putExtra("TITLE", categoryName);
        intent.putExtra("cid", category.categoryId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The open and close animations apply to the transition just started.
        activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
        // The event label is a string resource formatted with the category id, and the id is also
        // sent as the value.
        AnalyticsTracker.trackEventDetailed(activity.getResources().getString(R.string.LABEL_CATEGORY_NAME, category.categoryId), "点击", String.valueOf(category.categoryId));
    }

    /**
     * 绑定数据
     */
    public void bindCategory(CategoryViewHolder holder, int position) {
        CategoryItem category = categories.get(position);
        // Html.fromHtml renders any markup or entities in the category name.
        holder.name.setText(Html.fromHtml(category.name));
        // Each bind replaces the image's layout params with full width and a fixed 170dp height.
        holder.image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(170.0F)));
        Glide.with(activity).load(category.icon).centerCrop().placeholder(R.drawable.image_default_bg).error(R.drawable.image_default_bg).into(holder.image);
        Logger.d(TAG, category.icon);
        // A new listener on each bind keeps a recycled holder pointing at its current category.
        holder.container.setOnClickListener(new CategoryClickListener(WallpaperCategoryAdapter.this, category));
    }

    public void setTargetActivity(Class activityClass, int categoryType) {
        this.activityClass = activityClass;
        this.categoryType = categoryType;
    }

    public void setCategories(List<CategoryItem> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Also returns 0 after release, when the list is null.
        return categories != null && categories.size() > 0 ? categories.size() : 0;
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

}
