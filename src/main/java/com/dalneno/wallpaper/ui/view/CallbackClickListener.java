/*
 * Ends the splash by calling the owner's dismissListener when a view is clicked. A click with no
 * listener set does nothing, and no timers are cancelled here.
 */
package com.dalneno.wallpaper.ui.view;

import android.view.View;

/**
 * 点击监听器：点击后回调 dismissListener.onDismiss()。
 */
class CallbackClickListener implements View.OnClickListener {
    final SplashAdView owner;

    CallbackClickListener(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.dismissListener != null) {
            owner.dismissListener.onDismiss();
        }
    }
}
