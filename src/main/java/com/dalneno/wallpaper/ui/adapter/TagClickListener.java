/*
 * Opens TagActivity for the clicked tag, passing the tag's url and name as the intent extras
 * "tag_url" and "title". It logs a detail-page tag click to analytics before starting the activity
 * from the adapter's activity.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalneno.wallpaper.places.Tag;
import com.dalneno.wallpaper.ui.activity.TagActivity;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

/**
 * 标签点击事件
 */
class TagClickListener implements View.OnClickListener {
    final WallpaperDetailAdapter adapter;
    final Tag tagItem;

    TagClickListener(WallpaperDetailAdapter adapter, Tag tagItem) {
        this.adapter = adapter;
        this.tagItem = tagItem;
    }

    @Override
    public void onClick(View v) {
        String url = tagItem.url;
        Intent intent = new Intent(adapter.activity, TagActivity.class);
        intent.putExtra("tag_url", url);
        intent.putExtra("title", tagItem.name);
        //统计
        AnalyticsTracker.trackEventDetailed(
                "详情页", "点击", "详情页tag");
        adapter.activity.startActivity(intent);
    }
}
