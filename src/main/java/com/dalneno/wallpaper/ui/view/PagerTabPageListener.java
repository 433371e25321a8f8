/*
 * Keeps the tab strip's position, scroll offset and selected tab in step with the pager, and
 * forwards every pager event to the strip's optional delegate listener.
 */
package com.dalneno.wallpaper.ui.view;

import android.support.v4.view.ViewPager;

class PagerTabPageListener implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip strip;

    PagerTabPageListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once scrolling stops, the strip snaps to the settled page with zero offset.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;
        // The pixel offset is the page fraction times the width of the tab at position, for
        // example 0.5 of a 200 px tab scrolls 100 px past it.
        strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth()));

        // A redraw is needed so the indicator follows the new position and offset.
        strip.invalidate();
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }

        // The selection is stored before refreshTabs so the refresh styles the newly selected tab.
        strip.selectedPosition = position;
        strip.refreshTabs();
    }

}
