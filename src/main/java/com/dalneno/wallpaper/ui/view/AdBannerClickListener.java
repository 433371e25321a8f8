/*
 * Ends the splash on a click by passing the view given at construction, not the clicked view, to
 * SplashAdView.finishSplash.
 */
package com.dalneno.wallpaper.ui.view;

import android.view.View;

/**
 * 另一个广告点击监听器，行为与 {@link ViewActionClickListener} 相同。
 */
class AdBannerClickListener implements View.OnClickListener {
    final SplashAdView owner;
    final View view;

    AdBannerClickListener(SplashAdView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        owner.finishSplash(view);
    }
}
