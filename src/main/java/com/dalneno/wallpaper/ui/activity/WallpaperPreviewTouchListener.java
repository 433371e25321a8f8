/*
 * Press feedback for a view: dims it to 65% opacity on touch down and restores full opacity on
 * release or cancel.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class WallpaperPreviewTouchListener implements View.OnTouchListener {
    final WallpaperPreviewActivity activity;
    WallpaperPreviewTouchListener(WallpaperPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.65f);
            v.invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent
                .ACTION_CANCEL) {
            v.setAlpha(1);
            v.invalidate();
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
