/*
 * When a category tab is selected, this listener looks up that position's fragment in
 * FragmentCache, expands the app bar and asks the fragment's loading pager to load data. Nothing
 * happens if either the fragment or its pager is null.
 */
package com.dalneno.wallpaper.ui.activity;

import android.support.v4.view.ViewPager;

import com.dalneno.wallpaper.task.FragmentCache;
import com.dalneno.wallpaper.ui.fragment.WallpaperBaseFragment;
import com.dalneno.wallpaper.ui.view.LoadingPager;

class WallpaperCategoryPageListener implements ViewPager.OnPageChangeListener {
    final WallpaperCategoryActivity activity;
    WallpaperCategoryPageListener(WallpaperCategoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        WallpaperBaseFragment baseFragment = FragmentCache.getInstance().getCategoryFragment(position);
        if (baseFragment != null){
            LoadingPager loadingPager = baseFragment.getLoadingPager();
            if (loadingPager != null){
                // The app bar is expanded first, with animation, so the newly selected tab's
                // content starts below a fully open app bar.
                activity.appBar.setExpanded(true,true);
                loadingPager.loadData();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
