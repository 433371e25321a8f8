/*
 * Plugs a fragment into LoadingPager: the load step returns the status from the fragment's
 * loadData, and the content view is whatever its createView builds.
 */
package com.dalneno.wallpaper.ui.fragment;

import android.content.Context;
import android.view.View;

import com.dalneno.wallpaper.ui.view.LoadStatus;
import com.dalneno.wallpaper.ui.view.LoadingPager;

class FragmentLoadingPager extends LoadingPager {

    final WallpaperBaseFragment fragment;

    FragmentLoadingPager(WallpaperBaseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public LoadStatus loadInBackground() {
        return fragment.loadData();
    }

    @Override
    public View createContentView() {
        return fragment.createView();
    }
}
