/*
 * Routes the splash view's messages on the thread whose Looper it was created on. A what-1 message
 * hands the config to the owner's handleScreenConfig. A what-2 message is one countdown tick: it
 * decrements owner.countdownSeconds, shows the new value, and ends the splash when the count
 * reaches zero.
 */
package com.dalneno.wallpaper.ui.view;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.dalneno.wallpaper.places.CachedPlaceResponse;

/**
 * 启动页内部消息处理器，处理两种消息：
 * - what 为 1：配置结果，交给 handleScreenConfig 处理
 * - what 为 2：倒计时心跳，更新 TextView 并在归零时回调 dismiss
 */
class LoadingHandler extends Handler {
    final SplashAdView owner;

    LoadingHandler(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The default dispatch runs first (a posted callback or handleMessage), and then the
        // switch below handles the what codes.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1:
                CachedPlaceResponse config = (CachedPlaceResponse) msg.obj;
                owner.handleScreenConfig(config);
                break;
            case 2:
                owner.countdownSeconds--;
                TextView tv = (TextView) msg.obj;
                // Counts below zero are shown as 0s. For example, a count of 1 becomes 0, shows
                // "0s" and triggers dismissal.
                tv.setText((owner.countdownSeconds < 0 ? 0 : owner.countdownSeconds) + "s");
                if (owner.countdownSeconds <= 0) {
                    if (owner.dismissListener != null) {
                        owner.dismissListener.onDismiss();
                    }
                    // Stops the countdown once dismissal has been requested, so no further ticks
                    // are scheduled.
                    owner.cancelTimers();
                }
                break;
            default:
                break;
        }
    }
}
