/*
 * Wallpaper adapter for the hot list and the category detail lists. It reads its source code,
 * pages and header offset from the owning fragment and sends one click event to AnalyticsTracker,
 * labelled by source.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.app.Activity;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.ui.adapter.WallpaperAdapter;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class HotListAdapter extends WallpaperAdapter {

    final HotAndLatestBaseFragment fragment;

    HotListAdapter(HotAndLatestBaseFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public int getSource() {
        // The request code decides which branch of onStatEvent fires.
        return fragment.getRequestCode();
    }

    @Override
    public WallpaperPage getDataAt(int position) {
        return fragment.loadPage(position);
    }

    @Override
    protected int getHeaderOffset() {
        // Returns the fragment's sortType; onStatEvent also formats this value into the category
        // labels.
        return fragment.sortType;
    }

    @Override
    public void onStatEvent(int viewType, int singlePosition, int collectionPosition, String priority) {
        // Sources 2000, 4000 and 3000 each have their own labels, and any other source sends
        // nothing. In each branch, viewType 1 reports collectionPosition with priority in the
        // label, and every other viewType reports singlePosition.
        if (getSource() == 2000) {//热门列表
            //热门列表统计
            if (viewType == 1) {
                AnalyticsTracker.trackEventDetailed(fragment.getResources().getString(R.string.LABEL_HOT_COLLECTION, priority), "\u70b9\u51fb", String.valueOf(collectionPosition));
            } else {
                AnalyticsTracker.trackEventDetailed("\u70ed\u95e8\u5217\u8868-\u5355\u5f20\u58c1\u7eb8", "\u70b9\u51fb", String.valueOf(singlePosition));
            }
        }

        if (getSource() == 4000) {//分类详情热门图片
            if (viewType == 1) {
                // The label resource takes the header offset and priority as format arguments, so
                // the logged label changes with sortType.
                AnalyticsTracker.trackEventDetailed(fragment.getString(R.string.LABEL_CATEGORY_HOT_COLLECTION, getHeaderOffset(), priority), "\u70b9\u51fb", String.valueOf(collectionPosition));
            } else {
                AnalyticsTracker.trackEventDetailed(fragment.getString(R.string.LABEL_CATEGORY_HOT_SINGLE, getHeaderOffset()), "\u70b9\u51fb", String.valueOf(singlePosition));
            }
        }

        if (getSource() == 3000) {//分类详情最新图片
            if (viewType == 1) {
                AnalyticsTracker.trackEventDetailed(fragment.getString(R.string.LABLE_CATEGORY_LATEST_COLLECTION, getHeaderOffset(), priority), "\u70b9\u51fb", String.valueOf(collectionPosition));
            } else {
                AnalyticsTracker.trackEventDetailed(fragment.getString(R.string.LABEL_CATEGORY_LATEST_SINGLE, getHeaderOffset()), "\u70b9\u51fb", String.valueOf(singlePosition));
            }
        }
    }
}
