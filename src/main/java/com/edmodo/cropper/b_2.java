package com.edmodo.cropper;

import android.graphics.Bitmap;

class b_2 extends com.bumptech.glide.f.b.g<Bitmap> {
    final CropImageView a;
    b_2(CropImageView cropImageView){
        this.a=cropImageView;
    }

    @Override
    public void a(Bitmap bitmap, com.bumptech.glide.f.a.d<? super Bitmap> glideAnimation) {
        // Stores the bitmap before showing it, then calls c.a() only when c is set.
        a.d_3 =bitmap;
        a.b.setImageBitmap(a.d_3);
        if (a.c != null) {
            a.c.a();
        }
    }
}
