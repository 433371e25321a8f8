/*
 * Supplies the category tab fragments to the ViewPager. There is one page for each entry in the
 * activity's tabNames. Each fragment is taken from FragmentCache by position and given the
 * activity's url and categoryId.
 */
package com.dalneno.wallpaper.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalneno.wallpaper.task.FragmentCache;
import com.dalneno.wallpaper.ui.fragment.WallpaperBaseFragment;

class WallpaperCategoryPagerAdapter extends FragmentPagerAdapter {
    final WallpaperCategoryActivity activity;

    public WallpaperCategoryPagerAdapter(WallpaperCategoryActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null tabNames gives a count of zero, so the pager shows no pages.
        return activity.tabNames != null ? activity.tabNames.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        WallpaperBaseFragment baseFragment = FragmentCache.getInstance().getCategoryFragment(
                position);
        // These setters run on the cached instance each time FragmentPagerAdapter asks for the
        // item.
        baseFragment.setApiUrl(activity.url);
        baseFragment.setSortType(activity.categoryId);
        return baseFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabNames[position];
    }
}
