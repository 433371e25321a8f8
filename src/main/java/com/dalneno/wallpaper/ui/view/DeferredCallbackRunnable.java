/*
 * Runnable that calls the owner's dismissListener when run, but only if it was built with
 * shouldNotify true. With a false flag it does nothing.
 */
package com.dalneno.wallpaper.ui.view;

/**
 * 若 shouldNotify 为 true 且存在 dismissListener，
 * 触发启动结束回调 dismissListener.onDismiss()。
 */
class DeferredCallbackRunnable implements Runnable {
    final SplashAdView owner;
    final boolean shouldNotify;

    DeferredCallbackRunnable(SplashAdView owner, boolean shouldNotify) {
        this.owner = owner;
        this.shouldNotify = shouldNotify;
    }

    @Override
    public void run() {
        // The listener is read when the runnable runs, not when it is built, so whichever listener
        // is set at that moment receives the call.
        if (shouldNotify && owner.dismissListener != null) {
            owner.dismissListener.onDismiss();
        }
    }
}
