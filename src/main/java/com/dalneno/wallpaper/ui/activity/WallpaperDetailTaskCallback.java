/*
 * Handles the result of loading a single wallpaper for the detail screen. On success it appends
 * the wallpaper to the list manager, builds a new WallpaperDetailAdapter around the list and
 * attaches it to the ViewPager. On failure it only logs. Both paths hide the loading view.
 */
package com.dalneno.wallpaper.ui.activity;

import com.dalneno.common.task.TaskCallback;
import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.ui.adapter.WallpaperDetailAdapter;

class WallpaperDetailTaskCallback implements TaskCallback {
    final WallpaperDetailActivity activity;
    WallpaperDetailTaskCallback(WallpaperDetailActivity activity){
        this.activity = activity;
    }

    public void onDetailLoaded(Wallpaper wallpaper) {
        Logger.d(activity.tag, "壁纸详情页-请求成功");
        activity.listManager.getItems().add(wallpaper);

        // These fields feed the adapter constructor below, so they must be set before it: page 1
        // and current index 0.
        activity.fromCollection = true;
        activity.currentPage = 1;
        activity.listManager.setCurrentIndex(0);

        activity.adapter = new WallpaperDetailAdapter(activity,
                activity.fromCollection,
                activity.currentPage,
                activity.sortType,
                activity.listUrl,
                activity.isLastPage,
                activity.viewPager,
                activity.listManager);
        activity.viewPager.setAdapter(activity.adapter);
        activity.viewPager.setCurrentItem(activity.listManager.getCurrentIndex());
        // The listener is registered after setCurrentItem, so the initial selection is not
        // reported to the adapter.
        activity.viewPager.setOnPageChangeListener(activity.adapter);

        activity.adapter.notifyDataSetChanged();
        activity.hideLoadingView();
    }

    @Override
    public void onFailed(Exception e) {
        Logger.d(activity.tag, "壁纸详情页-请求失败");
        activity.hideLoadingView();
    }

    @Override
    public void onSuccess(Object result) {
        onDetailLoaded((Wallpaper) result);
    }
}
