/*
 * Feeds the crop screen's pager: the page count and titles come from the activity's tabNames
 * array, and each page's fragment is looked up by position in the shared FragmentCache.
 */
package com.dalneno.wallpaper.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalneno.wallpaper.task.FragmentCache;

class CropPagerAdapter extends FragmentPagerAdapter {
    private final CropActivity activity;

    public CropPagerAdapter(CropActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null tabNames gives zero pages, so getPageTitle, which indexes the array without a
        // check, is not asked for any position in that case.
        return activity.tabNames != null ? activity.tabNames.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentCache.getInstance().getCropFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabNames[position];
    }
}
