/*
 * Receives the first image for the wallpaper detail screen and shows it both as the adapter's top
 * image and in the topBg view.
 */
package com.dalneno.wallpaper.ui.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.helper.DetailPageHelper;

class WallpaperDetailImageTarget extends SimpleTarget<GlideDrawable> {
    final WallpaperDetailActivity activity;
    WallpaperDetailImageTarget(WallpaperDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // WallpaperDetailTransitionCallback sets initialized when the transition ends, so an image
        // arriving after that is ignored and does not reset the top image.
        if (!activity.initialized) {
            Logger.d(DetailPageHelper.TAG, "mImgUrl:" + activity.imageUrl);
            //set init image
            activity.adapter.setTopImage(resource.getCurrent());
            activity.topBg.setImageDrawable(resource.getCurrent());
        }
    }
}
