/*
 * Flips the stored push preference when the switch toggles, ignoring isChecked. It shows the new
 * value on the push switch and records it in the activity's currentSwitchState.
 */
package com.dalneno.wallpaper.ui.activity;

import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.wallpaper.ui.view.ToggleCallback;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class PushSwitchListener implements ToggleCallback {
    private final SettingActivity activity;

    PushSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean isChecked) {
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
