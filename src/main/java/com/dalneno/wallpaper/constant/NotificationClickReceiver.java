/*
 * Handles the broadcast sent when the update notification from UpdateHelper.showUpdateNotification
 * is tapped. It collapses the status bar and cancels the notification using the same id it was
 * posted with. It then opens the store page for this app, logs the click and unregisters the
 * shared receiver, so the receiver reacts once per registration.
 */
package com.dalneno.wallpaper.constant;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.utils.AnalyticsTracker;
import com.dalneno.wallpaper.utils.StoreUtils;

final class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("WALLPAPER_NOTIFICATION_ACTION")) {
            UpdateHelper.collapseStatusBar(context);
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(R.layout.notification_wallpaper_update);
            StoreUtils.openStoreUrl(context, context.getPackageName());
            AnalyticsTracker.trackEventDetailed("自升级", "点击", "通知栏-更新");
            try {
                // Unregistering a receiver that is not registered throws, and that exception is
                // swallowed here.
                context.getApplicationContext().unregisterReceiver(UpdateHelper.updateReceiver);
            } catch (Exception ignored) {
            }
        }
    }
}
