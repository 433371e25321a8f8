/*
 * Glide transformation that shrinks each bitmap to a fixed 60 by 60 dp square, converted to
 * pixels, and then applies a BitmapUtil effect. The effect radius comes from the constructor and
 * is also converted from dp. If either step throws, the untouched source bitmap is returned.
 */
package com.dalneno.wallpaper.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalneno.common.util.BitmapUtil;
import com.dalneno.common.util.DensityUtil;

/**
 * @desc 缩放并处理图片的变换，处理失败时保留原图
 */
public class EffectBitmapTransformation extends BitmapTransformation {
    private float radius = 0.0f;
    private int width = 60, height = 60;


    public EffectBitmapTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }


    private Bitmap applyEffect(Bitmap source) {
        Bitmap blurBitmap = source;
        if (source == null) {
            return null;
        }
        try {
            // The outWidth and outHeight that Glide requests are not used here; the size comes
            // only from the width and height fields.
            blurBitmap = BitmapUtil.applyEffect(
                    BitmapUtil.resize(source, DensityUtil.dipToPx(width), DensityUtil.dipToPx(height)),
                    DensityUtil.dipToPx(radius));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On success this is the processed bitmap; after an exception it is still the original
        // source.
        return blurBitmap;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return applyEffect(toTransform);
    }

    @Override
    public String getId() {
        // The cache id changes only with the rounded radius, so a radius of 12 gives the class
        // name followed by "12". Two instances with the same radius share cached results.
        return getClass().getName() + Math.round(radius);
    }

}
