/*
 * Receives the bitmap that CropPageListener asks Glide to load for the fixed-screen crop page and
 * puts it into the crop view.
 */
package com.dalneno.wallpaper.ui.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class CropBitmapTarget extends SimpleTarget<Bitmap> {
    final CropPageListener page;
    CropBitmapTarget(CropPageListener page){
        this.page = page;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // The crop view also gets the bitmap's pixel width and height, which are passed to it
        // separately from the image.
        page.activity.clipImageView.setImageBitmap(resource);
        page.activity.clipImageView.setBitmapWidth(resource.getWidth());
        page.activity.clipImageView.setBitmpHeight(resource.getHeight());
    }
}
