/*
 * Glide target that puts the loaded large image into a DetailTopView. When the drawable is ready,
 * it logs the image URL and hands the drawable's current frame to the view's setImage.
 */
package com.dalneno.wallpaper.ui.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.constant.AdLoader;
import com.dalneno.wallpaper.ui.view.DetailTopView;

/**
 * 加载大图
 */
class TopImageTarget extends ViewTarget<DetailTopView, GlideDrawable> {
    final WallpaperDetailAdapter adapter;
    final String imageUrl;

    TopImageTarget(WallpaperDetailAdapter adapter, DetailTopView view, String imageUrl) {
        super(view);
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        Logger.d(AdLoader.TAG, "loadImageViewTarget:" + imageUrl);
        // Only the drawable from getCurrent() is passed on, and the GlideAnimation argument is not
        // used, so no transition runs.
        view.setImage(resource.getCurrent());
    }
}
