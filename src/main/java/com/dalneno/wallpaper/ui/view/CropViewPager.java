package com.dalneno.wallpaper.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the crop screen's option panels (id crop_viewpager in activity_crop).
 */
public class CropViewPager extends ViewPager {

    public CropViewPager(Context context) {
        super(context);
    }

    public CropViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
