/*
 * Draws its image clipped to a circle with a thin white ring around it. onDraw paints the drawable
 * into an offscreen layer and composites a cached oval mask over it with DST_IN, so only pixels
 * under the oval stay. It then restores the layer and strokes the border on top. Nine-patch
 * drawables are not drawn at all, and bypassMask switches back to plain ImageView drawing.
 */
package com.dalneno.wallpaper.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片
 */
public class CircleImageView extends ImageView {

    private int borderWidth = 2;

    private int borderColor = Color.parseColor("#FFFFFF");

    /**
     * DST_IN keeps the image already drawn only where the mask is opaque, so the mask's filled
     * oval decides which pixels survive.
     */
    private static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Paint maskPaint;

    private Bitmap maskBitmap;

    private boolean bypassMask = false;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void drawBorder(Canvas canvas, int width, int height) {
        if (borderWidth != 0) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            // The stroke is centred on its radius, so (width - borderWidth) / 2 keeps the outer
            // edge inside the view: width 100 and border 2 give radius 49, and the outer edge
            // reaches 50.
            canvas.drawCircle(width / 2f, height / 2f, (width - borderWidth) / 2f, paint);
        }
    }

    public Bitmap createMask(int width, int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint();
        // With the default border of 2, 2 - 3 is not positive, so the oval is inset by 1 pixel; a
        // border of 5 would inset it by 2.
        int offset = borderWidth - 3 > 0 ? (borderWidth - 3) : 1;
        // A default Paint fills with opaque black, which is all DST_IN needs to keep the image
        // inside the oval.
        canvas.drawOval(new RectF(offset, offset, width - offset, height - offset), paint);
        return mask;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 用圆形遮罩裁剪图片，NinePatch 图不处理
        try {
            if (bypassMask) {
                super.onDraw(canvas);
            } else {
                Drawable drawable = getDrawable();
                if (drawable == null)
                    return;
                if (drawable instanceof NinePatchDrawable) {
                    //skip mask
                } else {
                    if (maskPaint == null) {
                        Paint paint = new Paint();
                        paint.setFilterBitmap(false);
                        paint.setAntiAlias(true);
                        paint.setXfermode(xfermode);
                        maskPaint = paint;
                    }
                    final int w = getWidth();
                    final int h = getHeight();
                    // The drawable and mask are composited in their own layer so that DST_IN acts
                    // only on this image and not on what is already on the canvas beneath.
                    int saveCount = canvas.saveLayer(0, 0, w, h, null, Canvas.MATRIX_SAVE_FLAG
                            | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                            | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

                    drawable.setBounds(0, 0, w, h);
                    drawable.draw(canvas);
                    // The mask is built once, at the size of the first draw, and reused until its
                    // bitmap is recycled.
                    if (maskBitmap == null || maskBitmap.isRecycled()) {
                        maskBitmap = createMask(w, h);
                    }
                    canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
                    canvas.restoreToCount(saveCount);
                    drawBorder(canvas, w, h);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
