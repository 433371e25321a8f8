/*
 * One-shot layout listener. After the first global layout it scrolls the tab strip to the pager's
 * current page and then notifies the optional delegate page listener.
 */
package com.dalneno.wallpaper.ui.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class PagerTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PagerSlidingTabStrip strip;

    PagerTabLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {

        // The listener removes itself first so it runs only once; below API 16 the older removal
        // method is used because the newer one does not exist there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // Reading the pager only after layout means the tab widths that scrollToChild relies on
        // are already measured.
        strip.currentPosition = strip.pager.getCurrentItem();
        strip.scrollToChild(strip.currentPosition, 0);

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(strip.startPosition);
        }
    }

}
