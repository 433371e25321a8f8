package com.edmodo.cropper;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class CropImageTarget extends SimpleTarget<Bitmap> {
    final CropImageView cropImageView;
    CropImageTarget(CropImageView cropImageView){
        this.cropImageView=cropImageView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // Stores the bitmap before showing it, then resets the crop window only when the overlay is set.
        cropImageView.bitmap =bitmap;
        cropImageView.imageView.setImageBitmap(cropImageView.bitmap);
        if (cropImageView.cropOverlayView != null) {
            cropImageView.cropOverlayView.resetCropOverlayView();
        }
    }
}
