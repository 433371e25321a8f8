/*
 * Runs the jump later: run() reads the owner's item click action, target URL and outer context at
 * run time, so it uses whatever the owner holds then.
 */
package com.dalneno.wallpaper.ui.view;

import com.dalneno.wallpaper.constant.IntentHelper;

/**
 * 跳转 Runnable。
 * 读取条目的跳转类型和数据后调用 IntentHelper 完成跳转。
 */
class FestivalJumpRunnable implements Runnable {
    final FestivalClickListener owner;

    FestivalJumpRunnable(FestivalClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        IntentHelper.openByAction(owner.outer.context,
                owner.item.clickEvent.clickAction,
                owner.item.clickEvent.targetUrl);
    }
}
