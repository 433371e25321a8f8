/*
 * Handles a tap on the push row with the same logic as PushSwitchListener: it reads the push flag,
 * defaulting to true, stores its inverse, and updates the switch and currentSwitchState.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.View;

import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class PushToggleClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    PushToggleClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isPush = PreferenceUtil.getBoolean(
                activity.context, "SETTINGS_PUSH", true);
        isPush = !isPush;
        PreferenceUtil.putBoolean(activity, "SETTINGS_PUSH", isPush);
        activity.pushSetting.setSwitchState(isPush);
        // The state is set from the value stored before the toggle
        if (isPush) {
            activity.currentSwitchState = 0;
        } else {
            activity.currentSwitchState = 1;
        }
        AnalyticsTracker.trackEventDetailed("左侧栏", "点击", "设置-关闭消息推送");
    }
}
