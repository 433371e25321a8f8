/*
 * Runnable that simulates a tap on the captured view by calling performClick. That runs whatever
 * click listener the view has at that moment.
 */
package com.dalneno.wallpaper.ui.view;

import android.view.View;

/**
 * 延迟点击 Runnable：触发被捕获 view 的 performClick。
 */
class DelayedClickRunnable implements Runnable {
    final SplashAdView owner;
    final View view;

    DelayedClickRunnable(SplashAdView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // The view captured at construction must be non-null when this runs.
        view.performClick();
    }
}
