/*
 * ViewPager that pans a preview image behind its pages and reports taps. layoutImage sizes the
 * image to the usable screen height, centres it with negative margins and keeps a reference to it.
 * onScrollChanged then moves the left margin with the scroll offset, clamped to the part of the
 * image wider than the screen. Touch events reach the pager only after layoutImage has set the
 * image. A press that moves less than 10 pixels calls the FinishCallback when it is released.
 */
package com.dalneno.wallpaper.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class WallpaperPreviewViewPager extends ViewPager {

    //为 0 时滚动不带动背景图
    int scrollMode = 3;
    ImageView previewImage;
    int imageWidth;
    int imageHeight;
    int screenWidth;

    private int downX, downY;

    private boolean hasMoved = false;

    private FinishCallback clickListener;

    public WallpaperPreviewViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    public void layoutImage(Context context, ImageView previewImage, int width, int height) {
        //获取屏幕宽高
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;

        //状态栏高度
        int statusBarHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The status bar height is read from an internal platform dimension by reflection; if
            // that fails it stays 0 and the full display height is used.
            int statusBarHeightId = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //屏幕可用区域高度，须减去状态栏高度
        int screenHeight = dm.heightPixels - statusBarHeight;

        int fillDimen;
        //横图
        if (width > height) {
            fillDimen = screenHeight;
        } else {
            fillDimen = screenWidth;
            int tmp = width;
            width = height;
            height = tmp;
        }
        imageWidth = (int) (((double) width / height) * fillDimen);
        // The height is the usable screen height in both cases, whatever the width works out to.
        imageHeight = screenHeight;

        this.previewImage = previewImage;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();

        params.width = imageWidth;
        params.height = imageHeight;

        // Centres the image: 2160 wide on a 1080 screen gives a left margin of -540 and, below, a
        // right margin of -540.
        params.leftMargin = -((imageWidth - screenWidth) * 1 / 2);

        //控制两端
        if (-params.leftMargin > imageWidth - screenWidth) {
            params.leftMargin = screenWidth - imageWidth;
        }
        params.rightMargin = -(imageWidth + params.leftMargin - screenWidth);

        requestLayout();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stays true when no image is set, so the events are consumed without reaching the pager.
        boolean result = true;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                this.downX = (int) ev.getX();
                this.downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!hasMoved) {
                    if (clickListener != null) {
                        clickListener.onFinish();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();

                final int distX = moveX - downX;
                final int distY = moveY - downY;
                int distance = (int) Math.sqrt(distX * distX + distY * distY);
                // Ten pixels of movement from the down point make the gesture a drag, so the
                // release no longer counts as a tap.
                if (distance >= 10) {
                    hasMoved = true;
                }
                break;
        }
        if (previewImage != null) {
            try {
                result = super.dispatchTouchEvent(ev);
            } catch (Exception e){
                // 忽略分发时的异常
            }
        }
        return result;

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (previewImage != null && scrollMode != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();

            // Maps the scroll to a share of the overflow: on a 1080 screen with a 2160 image,
            // scroll 0 gives -540, centred, and scroll 1080 gives -1080, the right end. Further
            // scrolling stays clamped there.
            float f = ((float) l + screenWidth) / 2;
            params.leftMargin = -(int) ((f / screenWidth) * (imageWidth - screenWidth));

            //控制两端
            if (-params.leftMargin > imageWidth - screenWidth) {
                params.leftMargin = screenWidth - imageWidth;
            }
            if (params.leftMargin > 0) {
                params.leftMargin = 0;
            }
            params.rightMargin = -(imageWidth + params.leftMargin - screenWidth);
            requestLayout();
        }

    }

    public void setOnViewPagerClickListener(FinishCallback listener) {
        this.clickListener = listener;
    }
}
