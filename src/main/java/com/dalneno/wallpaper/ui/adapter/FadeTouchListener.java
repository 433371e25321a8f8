/*
 * Dims the touched view to 65% opacity on press and restores full opacity on release or cancel. It
 * returns false, so the touch still goes on to the view's own touch and click handling.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

class FadeTouchListener implements View.OnTouchListener {

    final AppListAdapter adapter;

    FadeTouchListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.65f);
            v.invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1.0f);
            v.invalidate();
        }
        return false;
    }
}
