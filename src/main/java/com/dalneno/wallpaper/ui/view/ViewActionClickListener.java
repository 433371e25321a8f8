/*
 * Handler for the ad area. On click it passes the view captured at construction, not the clicked
 * view, to the owner's finishSplash.
 */
package com.dalneno.wallpaper.ui.view;

import android.view.View;

/**
 * 广告区域点击监听器：点击后对捕获的 view 调用 finishSplash。
 */
class ViewActionClickListener implements View.OnClickListener {
    final SplashAdView owner;
    final View view;

    ViewActionClickListener(SplashAdView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        owner.finishSplash(view);
    }
}
