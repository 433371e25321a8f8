/*
 * Click handler for the festival splash image. It stops the countdown and fires the dismiss
 * callback. If the item has a target URL, it stores the title and a reporter in IntentHelper and
 * schedules the jump runnable 200 ms later.
 */
package com.dalneno.wallpaper.ui.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dalneno.wallpaper.constant.IntentHelper;
import com.dalneno.wallpaper.places.CachedPlaceItem;

class FestivalClickListener implements View.OnClickListener {
    final SplashAdView outer;
    final CachedPlaceItem item;

    FestivalClickListener(SplashAdView outer, CachedPlaceItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Timers are cancelled first so no countdown tick can fire after the user has already
        // tapped through.
        outer.cancelTimers();
        if (outer.dismissListener != null) {
            outer.dismissListener.onDismiss();
        }
        // Items with an empty or null target URL only dismiss, without scheduling any jump.
        if (!TextUtils.isEmpty(item.clickEvent.targetUrl)) {
            IntentHelper.setTitle(item.title);
            IntentHelper.setListener(new LoadingJumpReporter(FestivalClickListener.this));
            Handler handler = new Handler();
            handler.postDelayed(new FestivalJumpRunnable(FestivalClickListener.this), 200);
        }
    }
}
