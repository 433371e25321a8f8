/*
 * One-shot layout listener that sets up the crop view once the frame layout has been laid out and
 * its size is known.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.ViewTreeObserver;

class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CropPageListener page;
    CropLayoutListener(CropPageListener page){
        this.page = page;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not repeat the mode change
        // and refit.
        page.activity.frameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        page.activity.clipImageView.setMode(2);
        page.activity.clipImageView.fitImage(false);
    }
}
