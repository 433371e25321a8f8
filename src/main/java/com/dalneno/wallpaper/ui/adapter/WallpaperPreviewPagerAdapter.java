/*
 * Pages through a caller-supplied list of prebuilt views: a position is an index into that list,
 * and each view is its own page key, matched by identity in isViewFromObject. instantiateItem adds
 * the view at child index 0 of the ViewPager and destroyItem removes that same view. clearViews
 * empties and drops the list, so getCount and the page methods must not be called after it. No
 * pager state is saved or restored.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class WallpaperPreviewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public WallpaperPreviewPagerAdapter(List<View> views) {
        this.views = views;
    }
    
    public void clearViews() {
        if (views != null) {
            views.clear();
            views = null;
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));

    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

}
