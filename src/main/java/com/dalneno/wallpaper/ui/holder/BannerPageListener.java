/*
 * Keeps the banner's native-ad binding, dots and auto-scroll in step with the pager. On each page
 * change it maps the unbounded pager position to a list index, prepares a native ad on that page's
 * image and marks the matching dot. On scroll-state changes it stops auto-scroll while the user
 * drags and restarts it once the pager is idle.
 */
package com.dalneno.wallpaper.ui.holder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dalneno.instawallpaper.R;

class BannerPageListener implements ViewPager.OnPageChangeListener {

    final ViewPagerHolder holder;

    BannerPageListener(ViewPagerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: with 4 items, position 1073741822 maps to index 2.
        int currentPos = position % holder.valueList.size();
        if (holder.valueList != null && holder.valueList.size() > currentPos && holder.valueList.get(currentPos) != null && holder.valueList.get(currentPos).nativeAd != null) {
            // Pages are tagged with their imgUrl in instantiateItem, so the page is found by that
            // tag; if no attached page has it, the ad is not prepared.
            View itemView = holder.viewPager.findViewWithTag(holder.valueList.get(currentPos).imgUrl);
            if (itemView != null) {
                ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_viewpager);
                holder.valueList.get(currentPos).nativeAd.prepare(imageView);
            }
        }
        // Every dot is reset to normal first, then only the one at currentPos is marked selected;
        // missing dots are skipped.
        for (int i = 0; i < holder.valueList.size(); i++) {
            View view = holder.indicatorLayout.getChildAt(i);
            if (view == null) continue;
            view.setBackgroundResource(R.drawable.indicator_normal_bg);
            if (i == currentPos) {
                view.setBackgroundResource(R.drawable.indicator_selected_bg);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (i) {
            case ViewPager.SCROLL_STATE_IDLE://空闲状态
                if (!holder.autoScrolling && holder.autoScroller != null) {
                    holder.autoScroller.startAutoScroll();
                }
                break;
            // Dragging stops the timer. Settling does nothing, so the timer restarts only when the
            // state returns to idle.
            case ViewPager.SCROLL_STATE_DRAGGING://滑动
                if (holder.autoScroller != null) {
                    holder.autoScroller.stopAutoScroll();
                }
                break;
            case ViewPager.SCROLL_STATE_SETTLING://释放状态
                break;
            default:
                if (!holder.autoScrolling && holder.autoScroller != null) {
                    holder.autoScroller.startAutoScroll();
                }
                break;
        }
    }
}
