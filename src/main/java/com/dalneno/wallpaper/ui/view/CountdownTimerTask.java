/*
 * TimerTask that posts a what-2 message carrying the countdown TextView to the owner's handler on
 * each tick. This moves the UI update off the timer thread and onto the handler's thread.
 */
package com.dalneno.wallpaper.ui.view;

import android.os.Message;
import android.widget.TextView;

import java.util.TimerTask;

/**
 * 倒计时 TimerTask：每次触发时发送倒计时消息，携带构造时传入的 TextView 刷新 UI。
 */
class CountdownTimerTask extends TimerTask {
    final SplashAdView owner;
    private TextView countdownView;

    public CountdownTimerTask(SplashAdView owner, TextView countdownView) {
        this.owner = owner;
        this.countdownView = countdownView;
    }

    @Override
    public void run() {
        // A fresh Message is built for each tick. The decrement and the text update happen in
        // LoadingHandler, not here.
        Message message = new Message();
        message.what = 2;
        message.obj = countdownView;
        owner.handler.sendMessage(message);
    }
}
