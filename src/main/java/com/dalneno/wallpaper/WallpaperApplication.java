package com.dalneno.wallpaper;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.common.config.DeviceInfo;
import com.dalneno.common.config.StoragePaths;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class WallpaperApplication extends Application {

    private static WallpaperApplication instance;
    private static Handler mainHandler;
    private static int pid;
    private static Tracker tracker;
    private static boolean bannerEnabled = false;
    private static boolean feedEnabled = false;
    private static boolean nativeAdsEnabled = false;

    private boolean ready = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // The main thread's id: UiUtils compares Process.myTid() with it.
        pid = Process.myTid();
        StoragePaths.initDirs(this);
        DeviceInfo.collectInfo(this);
    }

    public static WallpaperApplication getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static int getPid() {
        return pid;
    }

    /**
     * True while the main screen lives: MainActivity sets it when created and clears it before its
     * fragments are destroyed, so they release their loaded state (WallpaperBaseFragment.onDestroy).
     */
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public static synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(instance).newTracker((String) null);
        }
        return tracker;
    }

    /**
     * The ad SDK loads no ads, so there is no home ad, detail ad or feed ad to hand out.
     */
    public static NativeAd getHomeAd() {
        return null;
    }

    public static NativeAd getDetailAd() {
        return null;
    }

    public static List<NativeAd> getNativeAds() {
        return new ArrayList<NativeAd>();
    }

    public static boolean isBannerEnabled() {
        return bannerEnabled;
    }

    public static void setBannerEnabled(boolean enabled) {
        bannerEnabled = enabled;
    }

    public static void setFeedEnabled(boolean enabled) {
        feedEnabled = enabled;
    }

    public static void setNativeAdsEnabled(boolean enabled) {
        nativeAdsEnabled = enabled;
    }
}
