/*
 * Wallpaper adapter for the tag screen that fetches each page of data through the activity's
 * loadPage.
 */
package com.dalneno.wallpaper.ui.activity;

import android.app.Activity;

import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.ui.adapter.WallpaperAdapter;

class TagWallpaperAdapter extends WallpaperAdapter{
    final TagActivity activity;
    TagWallpaperAdapter(TagActivity activity, Activity context){
        super(context);
        this.activity = activity;
    }

    @Override
    public WallpaperPage getDataAt(int index) {
        // page index is at least 1
        if (index <= 0) {
            // An index of 0 or below is raised to 1; for example, getDataAt(0) and getDataAt(1)
            // both load page 1.
            index = 1;
        }
        return activity.loadPage(index);
    }
}
