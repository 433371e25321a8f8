/*
 * Flips the stored notification preference when the switch toggles, ignoring the isChecked
 * argument. It then sets the switch to the stored value so that the view and the preference agree.
 */
package com.dalneno.wallpaper.ui.activity;

import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.wallpaper.ui.view.ToggleCallback;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class NotificationSwitchListener implements ToggleCallback {
    private final SettingActivity activity;

    NotificationSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean isChecked) {
        // When nothing is stored the value reads as true, so the first toggle writes false and
        // turns the switch off. The same analytics event is sent in both directions.
        boolean isNotice = PreferenceUtil.getBoolean(
                activity.context, "SETTINGS_NOTIFICATION", true);
        isNotice = !isNotice;
        PreferenceUtil.putBoolean(activity, "SETTINGS_NOTIFICATION", isNotice);
        activity.notificationSetting.setSwitchState(isNotice);
        AnalyticsTracker.trackEventDetailed("左侧栏", "点击", "设置-关闭通知栏提示");
    }
}
