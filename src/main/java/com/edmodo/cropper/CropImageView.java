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
    Bitmap bitmap;
    ImageView imageView;
    CropOverlayView cropOverlayView;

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
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(null);
            bitmap = null;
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
            cropOverlayView.setAspectRatioX(aspectRatioX);
            cropOverlayView.setAspectRatioY(aspectRatioY);
        } else if (bitmap != null) {
            cropOverlayView.setAspectRatioX(bitmap.getWidth());
            cropOverlayView.setAspectRatioY(bitmap.getHeight());
        }
        cropOverlayView.setEnabled(!fullBitmap);
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        cropOverlayView.setFixedAspectRatio(fixAspectRatio);
    }

    /**
     * 0 off, 1 while touching, 2 always.
     */
    public void setGuidelines(int guidelines) {
        cropOverlayView.setGuidelines(guidelines);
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
            return bitmap;
        }
        Rect shown = ImageViewUtil.getBitmapRectCenterInside(bitmap, imageView);
        float scaleX = bitmap.getWidth() / (float) shown.width();
        float scaleY = bitmap.getHeight() / (float) shown.height();
        int x = Math.max(0, (int) ((Edge.LEFT.getCoordinate() - shown.left) * scaleX));
        int y = Math.max(0, (int) ((Edge.TOP.getCoordinate() - shown.top) * scaleY));
        int width = Math.min(bitmap.getWidth() - x, (int) (Edge.getWidth() * scaleX));
        int height = Math.min(bitmap.getHeight() - y, (int) (Edge.getHeight() * scaleY));
        return Bitmap.createBitmap(bitmap, x, y, width, height);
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
        Rect rect = bitmap == null ? new Rect() : ImageViewUtil.getBitmapRectCenterInside(bitmap, this);
        if (always || !rect.equals(bitmapRect)) {
            bitmapRect.set(rect);
            cropOverlayView.setBitmapRect(rect);
            // Set after the place: the window has to be placed on a real image to keep a ratio.
            applyCropRatio();
        }
    }
}
