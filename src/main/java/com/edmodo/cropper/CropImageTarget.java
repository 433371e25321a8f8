package com.edmodo.cropper;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class CropImageTarget extends SimpleTarget<Bitmap> {
    final CropImageView a;
    CropImageTarget(CropImageView cropImageView){
        this.a=cropImageView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // Stores the bitmap before showing it, then resets the crop window only when c is set.
        a.d_3 =bitmap;
        a.b.setImageBitmap(a.d_3);
        if (a.c != null) {
            a.c.resetCropOverlayView();
        }
    }
}
