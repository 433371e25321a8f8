/*
 * One-shot layout listener that measures the gap between the first two page dots and then
 * positions the cursor.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.ViewTreeObserver;

class WallpaperPreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WallpaperPreviewActivity activity;
    WallpaperPreviewLayoutListener(WallpaperPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.cursorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // For example, dots with left edges at 0 and 24 give a cursorStep of 24; at least two dots
        // must exist.
        activity.cursorStep = activity.dotLayout.getChildAt(1).getLeft()
                - activity.dotLayout.getChildAt(0).getLeft();
        activity.updateCursor(1, 0);
    }
}
