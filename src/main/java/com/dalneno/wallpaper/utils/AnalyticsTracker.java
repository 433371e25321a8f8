/*
 * Sends Google Analytics event hits through the application-wide default tracker, logging the same
 * values first through the debug logger.
 */
package com.dalneno.wallpaper.utils;

import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.WallpaperApplication;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Google Analytics上报工具
 */
public class AnalyticsTracker {
    private static final String tag = AnalyticsTracker.class.getSimpleName();

    /**
     * Google Analytics上报
     */
    public static void trackEvent(String category, String action){
        Logger.d(tag, category + "," + action);
        // The event carries only a category and an action; the debug log line joins them with a
        // comma, for example "share,click".
        WallpaperApplication.getDefaultTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }

    public static void trackEventDetailed(String category, String action, String name){
        Logger.d(tag, category + "," + action + "," + name);
        // Same as trackEvent, but the third value travels as the event label.
        WallpaperApplication.getDefaultTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(name).build());
    }

}
