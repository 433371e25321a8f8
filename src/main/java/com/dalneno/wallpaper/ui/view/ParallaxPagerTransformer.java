/*
 * Page transformer that moves one child of each page, found by id, against the swipe to give a
 * parallax effect.
 */
package com.dalneno.wallpaper.ui.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalneno.common.util.Logger;

public class ParallaxPagerTransformer implements ViewPager.PageTransformer {
    private int viewId;
    private float parallaxFactor = 0.4f;

    /** Viewpager 效果，背景图跟随滑动，营造动画
       */
    public ParallaxPagerTransformer(int resId){
        this.viewId = resId;
    }

    @Override
    @TargetApi(11)
    public void transformPage(View view, float position) {

        if (view == null) {
            Logger.e("ParallaxPager", "There is no view");
            return;
        }

        View parallaxView = view.findViewById(viewId);
        if (parallaxView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // Only pages that are partly on screen move, by 0.4 of the child's width per page of
            // offset: width 1000 at position 0.5 gives -200. Pages outside this range keep their
            // last shift.
            if(position > -1 && position < 1){
                parallaxView.setTranslationX(-(parallaxView.getWidth() * position * parallaxFactor));
            }
        }
    }
}
