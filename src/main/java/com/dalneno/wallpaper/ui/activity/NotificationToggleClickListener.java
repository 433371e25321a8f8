/*
 * Does the same as NotificationSwitchListener for a tap on the row: it reads the notification
 * flag, defaulting to true, writes its inverse and shows that value on the switch.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.View;

import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class NotificationToggleClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    NotificationToggleClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isNotice = PreferenceUtil.getBoolean(
                activity.context, "SETTINGS_NOTIFICATION", true);
        isNotice = !isNotice;
        PreferenceUtil.putBoolean(activity, "SETTINGS_NOTIFICATION", isNotice);
        activity.notificationSetting.setSwitchState(isNotice);
        // The event label is the same whether notifications were turned on or off.
        AnalyticsTracker.trackEventDetailed("左侧栏", "点击", "设置-关闭通知栏提示");
    }
}
