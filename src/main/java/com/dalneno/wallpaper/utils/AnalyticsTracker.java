package com.dalneno.wallpaper.utils;

import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.WallpaperApplication;

/**
 * Google Analytics上报工具
 */
public class AnalyticsTracker {
    private static final String tag = AnalyticsTracker.class.getSimpleName();

    /**
     * Google Analytics上报
     */
    public static void trackEvent(String category, String action){
        // Logged locally before sending; getDefaultTracker() must return non-null or this throws.
        Logger.d(tag, category + "," + action);
        WallpaperApplication.getDefaultTracker().a(new com.google.android.gms.analytics.l().a(category).b(action).a());
    }

    public static void trackEventDetailed(String category, String action, String name){
        Logger.d(tag, category + "," + action + "," + name);
        // Same as trackEvent, but name is also passed to the builder.
        WallpaperApplication.getDefaultTracker().a(new com.google.android.gms.analytics.l().a(category).b(action).c(name).a());
    }

}
