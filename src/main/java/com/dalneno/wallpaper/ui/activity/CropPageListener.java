/*
 * Switches the crop screen between its two pages. Page 0 shows the scrolling layout and hides the
 * crop view and frame. Page 1 does the reverse, and it loads the image into the crop view through
 * Glide and CropBitmapTarget only the first time it is needed. It registers CropLayoutListener
 * once, guarded by the activity's firstFixedShow flag. Each selection logs an analytics event, and
 * positions other than 0 and 1 are ignored.
 */
package com.dalneno.wallpaper.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class CropPageListener implements ViewPager.OnPageChangeListener {
    final CropActivity activity;
    CropPageListener(CropActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.scrollLayout.setVisibility(View.VISIBLE);
                activity.clipImageView.setVisibility(View.GONE);
                activity.frameLayout.setVisibility(View.GONE);
                AnalyticsTracker.trackEventDetailed("详情页",
                        "点击",
                        "设置-自定义剪裁工具-滚屏");
                break;
            case 1:
                // The image loads only while the crop view has no drawable, so returning to page 1
                // reuses the image already set.
                if (activity.clipImageView != null
                        && activity.clipImageView.getDrawable() == null) {
                    // DiskCacheStrategy.SOURCE keeps the source data in Glide's disk cache for
                    // later loads of the same path.
                    Glide.with(activity).load(
                            activity.imagePath).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new CropBitmapTarget(this));
                }
                activity.scrollLayout.setVisibility(View.GONE);
                activity.clipImageView.setVisibility(View.VISIBLE);
                activity.frameLayout.setVisibility(View.VISIBLE);
                //固定页面初始化
                if (activity.firstFixedShow) {
                    // The flag is cleared before the listener is registered, so the fit runs on
                    // the first display only.
                    activity.firstFixedShow = false;
                    activity.frameLayout.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new CropLayoutListener(this));
                }
                AnalyticsTracker.trackEventDetailed("详情页",
                        "点击",
                        "设置-自定义剪裁工具-固定屏");

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
