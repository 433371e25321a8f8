/*
 * Receives the wallpaper bitmap for the preview screen. It draws the bitmap as the background,
 * lays it out in the desktop pager using its pixel size and reveals each page's app grid. It then
 * hides the loading spinner and its container.
 */
package com.dalneno.wallpaper.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalneno.instawallpaper.R;

class WallpaperPreviewBitmapTarget extends SimpleTarget<Bitmap> {
    final WallpaperPreviewActivity activity;
    WallpaperPreviewBitmapTarget(WallpaperPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        if (activity.backgroundView != null) {
            activity.backgroundView.setImageBitmap(resource);
            //桌面显示
            activity.desktopPager.layoutImage(activity, activity.backgroundView,
                    resource.getWidth(), resource.getHeight());
            // The app grids are revealed only when backgroundView exists; when it is null, the
            // spinner below is still hidden.
            for (int i = 0; i < activity.pageViews.size(); i++) {
                View view = activity.pageViews.get(i);
                View view2 = view.findViewById(R.id.appsGridView);
                view2.setVisibility(View.VISIBLE);
            }
        }

        //隐藏菊花背景
        activity.loadingContainer.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.GONE);
    }
}
