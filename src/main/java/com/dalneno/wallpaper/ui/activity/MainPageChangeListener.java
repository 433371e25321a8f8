/*
 * Reacts to a newly selected main page. Once the application reports ready, it asks that page's
 * cached fragment to load its data through its loading pager and expands the app bar again with
 * animation. The scroll callbacks are left empty.
 */
package com.dalneno.wallpaper.ui.activity;

import android.support.v4.view.ViewPager;

import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.task.FragmentCache;
import com.dalneno.wallpaper.ui.fragment.WallpaperBaseFragment;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    private final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        WallpaperApplication application = (WallpaperApplication) activity.getApplication();
        // Before the application is ready, or when the fragment or its loading pager is null,
        // selecting a page does nothing, not even expanding the app bar.
        if (application.isReady()) {
            WallpaperBaseFragment wallpaperFragment = FragmentCache.getInstance().getMainFragment(position);
            if (wallpaperFragment != null && wallpaperFragment.getLoadingPager() != null) {
                wallpaperFragment.getLoadingPager().loadData();

                activity.appBarLayout.setExpanded(true, true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
