/*
 * When the shared-element transition into the detail screen ends, this callback marks the screen
 * initialized and shows the ViewPager. It then hides the placeholder top image and notifies
 * DetailPageHelper.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.View;

import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.helper.DetailPageHelper;
import com.transition.shared.SharedElementListener;

class WallpaperDetailTransitionCallback implements SharedElementListener {
    final WallpaperDetailActivity activity;
    WallpaperDetailTransitionCallback(WallpaperDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTransitionEnd() {
        // This is set first so that WallpaperDetailImageTarget stops replacing the top image once
        // the pager is shown.
        activity.initialized = true;
        if (activity.viewPager != null) {
            activity.viewPager.setVisibility(View.VISIBLE);
        }
        activity.topBg.setVisibility(View.GONE);
        Logger.d(DetailPageHelper.TAG, "mDetailTop:View.GONE)");
        DetailPageHelper.onPagerShown();
        DetailPageHelper.onTopImageGone();
    }
}
