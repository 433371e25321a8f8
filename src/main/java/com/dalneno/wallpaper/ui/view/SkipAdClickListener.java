/*
 * Skip-button handler. It ends the splash, stops its timers, and then logs the skip to analytics.
 */
package com.dalneno.wallpaper.ui.view;

import android.view.View;

import com.dalneno.wallpaper.utils.AnalyticsTracker;

/**
 * 跳过广告按钮的点击监听器，触发提前关闭启动页。
 */
class SkipAdClickListener implements View.OnClickListener {
    final SplashAdView owner;

    SkipAdClickListener(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Timers are cancelled only when a listener exists. The skip event below is logged either
        // way.
        if (owner.dismissListener != null) {
            owner.dismissListener.onDismiss();
            owner.cancelTimers();
        }
        AnalyticsTracker.trackEventDetailed("loading", "点击", "广告位-跳过");
    }
}
