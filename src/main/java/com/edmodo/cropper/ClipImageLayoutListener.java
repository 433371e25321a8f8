/*
 * On each global layout, turns on the ClipImageView's drawing cache and copies the cached bitmap
 * and the view's current height and width into its fields.
 */
package com.edmodo.cropper;

import android.view.ViewTreeObserver;

class ClipImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final ClipImageView view;
    ClipImageLayoutListener(ClipImageView clipImageView){
        this.view=clipImageView;
    }
    @Override
    public void onGlobalLayout() {
        view.setDrawingCacheEnabled(true);
        view.bitmap = view.getDrawingCache();
        view.viewHeight = view.getHeight();
        view.viewWidth = view.getWidth();
    }
}
