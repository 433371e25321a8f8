/*
 * Adds an app launcher shortcut at most once, by broadcasting the launcher INSTALL_SHORTCUT
 * intent. The shortcut points at the splash activity and uses the app name and icon. A stored
 * boolean preference records that the broadcast was sent. A static switch can turn creation off
 * for the whole process. updateShortcut first raises a stored integer code to at least 52, then
 * runs the same creation path.
 */
package com.dalneno.wallpaper.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.dalneno.common.util.Logger;
import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.instawallpaper.R;

import java.sql.Date;

/**
 * @desc 桌面快捷方式处理
 */
public class ShortcutHelper {
    /**
     * Process-wide switch read by createShortcut; it resets to true when the process restarts.
     */
    private static boolean enabled = true;

    /**
     * 创建桌面快捷方式
     */
    public static void updateShortcut(Activity activity) {
        Logger.d("Shortcut", "modifyShortcut");
        int code = PreferenceUtil.getInt(activity, "KEY_LABEL_LAUNCHER_CODE", 0);
        // A stored value of 0, or any value below 52, is replaced with 52; values of 52 or more
        // are kept.
        if (code < 52) {
            PreferenceUtil.putInt(activity, "KEY_LABEL_LAUNCHER_CODE", 52);
        }
        createShortcut(activity);
    }

    public static void setEnabled(boolean b){
        enabled = b;
    }

    public static void createShortcut(Activity activity) {
        // Returns early for a null activity or when creation has been turned off with
        // setEnabled(false).
        if (activity == null || !enabled)
            return;
        //Check current state
        if (PreferenceUtil.getBoolean(activity, "KEY_LABEL_LAUNCHER")) {
            // The flag is set after a broadcast, so each later call stops here and no duplicate
            // shortcut is requested.
            Logger.log("SoftUtil", "addShortcut");
            return;
        }

        //Create Shortcut
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        //Application Name
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
        //Not repeated
        shortcutIntent.putExtra("duplicate", false);

        //Create Added Intent
        Intent addIntent = new Intent(Intent.ACTION_MAIN);
        addIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The shortcut launches an explicit component: the splash activity class inside this app's
        // own package.
        ComponentName comp = new ComponentName(activity.getPackageName(), "com.dalneno.wallpaper.ui.activity.SplashActivity");
        addIntent.setComponent(comp);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, addIntent);

        //Load App Icon
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(activity, R.mipmap.ic_launcher);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        //Added Shortcut
        activity.sendBroadcast(shortcutIntent);
        // The flag is written only after sendBroadcast returns, so an exception before it leaves
        // creation to be tried again.
        PreferenceUtil.putBoolean(activity, "KEY_LABEL_LAUNCHER", true);
        Logger.log("SoftUtil", "after addShortcut : " + new Date(System.currentTimeMillis()).toLocaleString());
    }




}
