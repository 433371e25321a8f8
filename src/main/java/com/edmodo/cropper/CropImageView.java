package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.edmodo.cropper.cropwindow.CropOverlayView;
import com.edmodo.cropper.cropwindow.edge.Edge;
import com.edmodo.cropper.util.ImageViewUtil;

/**
 * Crop view of the scrollable-wallpaper tab: the image shown centre-inside, with the cropper's
 * crop window over it. Three crop modes are set through setCropMode: standard
 * (a window of the given aspect ratio), entire (the window covers the whole image and cannot be
 * changed) and free (any window, when the aspect ratio is not fixed).
 */
public class CropImageView extends FrameLayout {

    /**
     * The image, set by CropImageTarget when Glide has loaded it.
     */
    Bitmap d_3;
    ImageView b;
    CropOverlayView c;

    private boolean fullBitmap;
    private boolean freeBitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private final Rect bitmapRect = new Rect();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = new ImageView(context);
        b.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        c = new CropOverlayView(context);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the image file at imagePath (or a content URI) at its full size.
     */
    public void loadImage(Context context, String imagePath) {
        Glide.with(context).load(imagePath).asBitmap().into(new CropImageTarget(this));
    }

    /**
     * Drops the image.
     */
    public void clearImage() {
        if (d_3 != null && !d_3.isRecycled()) {
            b.setImageBitmap(null);
            d_3 = null;
        }
    }

    /**
     * Sets the crop mode: entire when fullBitmap, else a window of aspectX:aspectY (kept only when
     * the aspect ratio is fixed). freeBitmap only marks the free mode for getFreeBitmap.
     */
    public void setCropMode(int aspectX, int aspectY, boolean fullBitmap, boolean freeBitmap) {
        this.aspectRatioX = aspectX;
        this.aspectRatioY = aspectY;
        this.fullBitmap = fullBitmap;
        this.freeBitmap = freeBitmap;
        applyCropRatio();
    }

    private void applyCropRatio() {
        if (!fullBitmap) {
            c.setAspectRatioX(aspectRatioX);
            c.setAspectRatioY(aspectRatioY);
        } else if (d_3 != null) {
            c.setAspectRatioX(d_3.getWidth());
            c.setAspectRatioY(d_3.getHeight());
        }
        c.setEnabled(!fullBitmap);
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        c.setFixedAspectRatio(fixAspectRatio);
    }

    /**
     * 0 off, 1 while touching, 2 always.
     */
    public void setGuidelines(int guidelines) {
        c.setGuidelines(guidelines);
    }

    public boolean getFullBitmap() {
        return fullBitmap;
    }

    public boolean getFreeBitmap() {
        return freeBitmap;
    }

    /**
     * The part of the image inside the crop window, or the whole image in the entire mode.
     */
    public Bitmap getCroppedImage() {
        if (fullBitmap) {
            return d_3;
        }
        Rect shown = ImageViewUtil.getBitmapRectCenterInside(d_3, b);
        float scaleX = d_3.getWidth() / (float) shown.width();
        float scaleY = d_3.getHeight() / (float) shown.height();
        int x = Math.max(0, (int) ((Edge.LEFT.getCoordinate() - shown.left) * scaleX));
        int y = Math.max(0, (int) ((Edge.TOP.getCoordinate() - shown.top) * scaleY));
        int width = Math.min(d_3.getWidth() - x, (int) (Edge.getWidth() * scaleX));
        int height = Math.min(d_3.getHeight() - y, (int) (Edge.getHeight() * scaleY));
        return Bitmap.createBitmap(d_3, x, y, width, height);
    }

    /**
     * The crop window needs the image's place on screen before the window is first laid out or
     * drawn; an empty place until the image has come.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeCropWindow(true);
    }

    /**
     * Places the crop window anew when the image's place changed, e.g. once the image has come.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeCropWindow(false);
    }

    private void placeCropWindow(boolean always) {
        Rect rect = d_3 == null ? new Rect() : ImageViewUtil.getBitmapRectCenterInside(d_3, this);
        if (always || !rect.equals(bitmapRect)) {
            bitmapRect.set(rect);
            c.setBitmapRect(rect);
            // Set after the place: the window has to be placed on a real image to keep a ratio.
            applyCropRatio();
        }
    }
}
