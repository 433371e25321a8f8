/*
 * Drives the banner's auto-advance. Each run moves the pager one page forward and schedules itself
 * again 5000 ms later, so pages turn every five seconds until stopAutoScroll is called. The
 * holder's autoScrolling flag records whether a run is scheduled.
 */
package com.dalneno.wallpaper.ui.holder;

import com.dalneno.wallpaper.utils.UiUtils;

class BannerAutoScroller implements Runnable {

    final ViewPagerHolder holder;
    BannerAutoScroller(ViewPagerHolder holder) {
        this.holder = holder;
    }

    /**
     * 开启自动轮播功能
     */
    public void startAutoScroll() {

        // Removing any pending run first keeps a second start from queuing a second run.
        if (holder.autoScrolling) stopAutoScroll();

        holder.autoScrolling = true;
        UiUtils.postDelayed(this, 5000);
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoScroll() {
        holder.autoScrolling = false;
        UiUtils.removeCallbacks(this);//移除没有执行的runnable
    }

    @Override
    public void run() {
        // Once the holder is released the chain ends here, because no new run is scheduled.
        if(holder.viewPager==null) return;
        holder.viewPager.setCurrentItem(holder.viewPager.getCurrentItem() + 1);
        startAutoScroll();
    }

}
