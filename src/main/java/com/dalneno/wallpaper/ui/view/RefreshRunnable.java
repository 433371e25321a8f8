/*
 * Runnable that calls the owner's loadConfig when run, so a config reload can be posted or
 * delayed.
 */
package com.dalneno.wallpaper.ui.view;

/**
 * 调用 loadConfig() 的任务。
 */
class RefreshRunnable implements Runnable {
    final SplashAdView owner;

    RefreshRunnable(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadConfig();
    }
}
