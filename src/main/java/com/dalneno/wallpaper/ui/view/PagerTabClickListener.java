/*
 * Click handler for a tab that switches the strip's pager to the page at this tab's fixed index.
 */
package com.dalneno.wallpaper.ui.view;

import android.view.View;

class PagerTabClickListener implements View.OnClickListener {

    final int index;
    final PagerSlidingTabStrip strip;

    PagerTabClickListener(PagerSlidingTabStrip strip, int index) {
        this.strip = strip;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(index);
    }
}
