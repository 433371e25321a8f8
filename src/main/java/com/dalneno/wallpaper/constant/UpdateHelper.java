/*
 * Decides when to check for an app update and tells the user about one, either in a dialog or as a
 * status-bar notification. shouldCheckUpdate limits how often checks happen, using a timestamp in
 * preferences and an hour interval from client config, and records the time whenever it says yes.
 * Tapping the notification sends a broadcast to the shared updateReceiver; showUpdateNotification
 * registers it on the application context and NotificationClickReceiver unregisters it.
 * collapseStatusBar, called by that receiver, reaches the status bar service through reflection.
 */
package com.dalneno.wallpaper.constant;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalneno.common.config.StoragePaths;
import com.dalneno.common.util.Logger;
import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.common.util.SizeFormatter;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.config.ConfigManager;
import com.dalneno.wallpaper.loading.UpdateInfo;

import java.lang.reflect.Method;

public class UpdateHelper {
    private static final String TAG = UpdateHelper.class.getSimpleName();
    /**
     * One static instance, so that registering and unregistering refer to the same object.
     */
    static BroadcastReceiver updateReceiver = new NotificationClickReceiver();

    /**
     * Reads an hour count from client config under key, uses def when it parses to 0, and converts
     * the hours to milliseconds. For example, 24 gives 24 * StoragePaths.hourMillis.
     */
    private static long getCheckIntervalMillis(int key, int def) {
        String configValue = ConfigManager.getClientConfig(key, String.valueOf(def));
        int hours = SizeFormatter.parseInt(configValue);
        if (0 == hours) {
            hours = def;
        }
        return hours * StoragePaths.hourMillis;
    }

    /**
     * Does nothing for null info, and the content is rendered as HTML. After showing the dialog it
     * increments KEY_UPDATE_DIALOG_SHOWTIMES, for example from 2 to 3.
     */
    public static void showUpdateDialog(Context context, UpdateInfo updateInfo) {
        Logger.debug("---", "xxx showUpdateDialog");
        if (updateInfo == null) {
            Logger.debug(TAG, "显示对话框失败");
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(R.string.common_prompt)
                .titleColorRes(R.color.common_gray3).content(Html.fromHtml(updateInfo.updateContent))
                .contentColorRes(R.color.common_gray2).positiveText(R.string.soft_update_comfirm)
                .positiveColorRes(R.color.single_choice_color).onPositive(new UpdateNowClickListener(context))
                .negativeText(R.string.soft_update_concel).negativeColorRes(R.color.common_gray3)
                .onNegative(new LaterClickListener());
        builder.show();
        int showTimes = PreferenceUtil.getInt(context, "KEY_UPDATE_DIALOG_SHOWTIMES",
                0);
        PreferenceUtil.setInt(context, "KEY_UPDATE_DIALOG_SHOWTIMES", showTimes + 1);
        Logger.debug(TAG, "自升级弹窗次数：" + (showTimes + 1));
    }

    /**
     * Stores the current time whenever it returns true, so it says yes at most once per interval.
     * With a 24-hour interval, a last check 25 hours ago returns true and renews the timestamp,
     * while one 23 hours ago returns false and changes nothing. The default of -1 makes the first
     * call compare the whole epoch time with the interval.
     */
    public static boolean shouldCheckUpdate(Context context) {
        boolean shouldCheckUpdate = false;
        long lastCheckTime = PreferenceUtil.getLong(context,
                "MAIN_REUEST_MYSELT_UPDATE", -1L);
        Logger.debug(TAG, System.currentTimeMillis() - lastCheckTime + "");
        Logger.debug(TAG, getCheckIntervalMillis(1002,
                24) + "");
        if ((System.currentTimeMillis() - lastCheckTime) > getCheckIntervalMillis(1002, 24)) {
            PreferenceUtil.setLong(context, "MAIN_REUEST_MYSELT_UPDATE", System
                    .currentTimeMillis());
            shouldCheckUpdate = true;
        }
        return shouldCheckUpdate;
    }

    /**
     * Posts nothing when the SETTINGS_NOTIFICATION preference is false; it defaults to true. The
     * layout's resource id doubles as the notification id, which NotificationClickReceiver uses to
     * cancel it.
     */
    public static void showUpdateNotification(Context mContext, UpdateInfo info) {
        if (PreferenceUtil.getBoolean(mContext, "SETTINGS_NOTIFICATION", true)) {
            NotificationManager mNotificationManager = (NotificationManager) mContext
                    .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification(R.drawable.icon_notify,
                    mContext.getResources().getString(R.string.soft_bar, info.versionName),
                    System.currentTimeMillis());
            RemoteViews notificationViews = new RemoteViews(mContext.getPackageName(), R.layout
                    .notification_wallpaper_update);
            notificationViews.setTextViewText(R.id.text_update_title, mContext.getResources()
                    .getString(R.string.soft_update_title));
            notificationViews.setTextViewText(R.id.text_update_content1, mContext.getResources()
                    .getString(R.string.soft_update_desc));

            notification.contentView = notificationViews;
            Intent notifyIntent = new Intent("WALLPAPER_NOTIFICATION_ACTION");
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent for this action instead of
            // making another.
            PendingIntent contentIntent = PendingIntent.getBroadcast(mContext, 0, notifyIntent,
                    PendingIntent
                            .FLAG_UPDATE_CURRENT);
            notification.contentIntent = contentIntent;
            // The notification is removed once it is tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Registering before notify means a receiver is already listening when the first tap
            // can arrive. The application context keeps the registration independent of any
            // activity.
            registerNotificationReceiver(mContext);
            try {
                mNotificationManager.notify(R.layout.notification_wallpaper_update, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void registerNotificationReceiver(Context context) {
        IntentFilter exitFilter = new IntentFilter();
        exitFilter.addAction("WALLPAPER_NOTIFICATION_ACTION");
        context.getApplicationContext().registerReceiver(updateReceiver, exitFilter);
    }

    /**
     * Calls collapse on API 16 and below and collapsePanels above that. Any failure, such as a
     * missing method or a refused call, is printed and ignored.
     */
    static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Class statusbarManager = statusBarService.getClass();
            Method collapse;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusbarManager.getMethod("collapse");
            } else {
                collapse = statusbarManager.getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
