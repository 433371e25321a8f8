/*
 * Navigation callback that closes the category screen with the open_main and close_next
 * transition.
 */
package com.dalneno.wallpaper.ui.activity;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.utils.NavigationCallback;

class WallpaperCategoryFinishCallback implements NavigationCallback {
    final WallpaperCategoryActivity activity;
    WallpaperCategoryFinishCallback(WallpaperCategoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onNavigate() {
        activity.finish();
        // The call comes right after finish(), which is where overridePendingTransition replaces
        // the default exit animation.
        activity.overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }
}
