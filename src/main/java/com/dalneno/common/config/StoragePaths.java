/*
 * Defines static storage directories, service base URLs and millisecond constants. Directory paths
 * first point under external storage and are rewired by initDirs from a Context. When external
 * storage is not mounted, initDirs moves the root and image directories into the app's internal
 * files directory and records that root in DeviceInfo.filesDir. The cache directory goes to the
 * internal or external app cache to match. Only the image directory is created.
 */
package com.dalneno.common.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static String rootDir = Environment.getExternalStorageDirectory() + "/appdata/wallpaper";
    public static String imageDir = rootDir + "/image/";
    /**
     * Computed once at class load from the original root, so initDirs does not update these;
     * loadingDir also has a double slash because imageDir already ends with "/".
     */
    public static String loadingDir = imageDir + "/loading/";
    public static String httpCacheDir = rootDir + "/cachehttp/";
    public static String cacheDir = rootDir + "/cache/";

    public static String baseUrl = "http://api.example";
    /**
     * Captures baseUrl when the class loads, so later assignments to baseUrl do not change it.
     */
    public static final String apiBaseUrl = baseUrl;

    public static String playStoreDetailUrl = "https://play.google.com/store/apps/details?id=";
    public static String playStoreUrl = "https://play.google.com/store/apps/";

    public static long secondMillis = 1000L;
    public static long minuteMillis = 60 * secondMillis;
    public static long hourMillis = 60 * minuteMillis;
    public static long dayMillis = 24 * hourMillis;
    public static long weekMillis = 7 * dayMillis;
    public static long halfDayMillis = 12 * hourMillis;
    /**
     * A month is 30 days and a year 360 days: yearMillis = 12 × 2,592,000,000 = 31,104,000,000.
     */
    public static long monthMillis = 30 * dayMillis;
    public static long yearMillis = 12 * monthMillis;
    public static long unitMillis = 1000L;
    public static long largeUnitMillis = unitMillis * 1000;

    public static void initDirs(Context context) {
        //判断是否挂载了SD卡
        String storageState = Environment.getExternalStorageState();
        if (!android.os.Environment.MEDIA_MOUNTED.equals(storageState)) {
            String saveDir = context.getFilesDir().getAbsolutePath();
            rootDir = saveDir;
            DeviceInfo.filesDir = rootDir;
            imageDir = rootDir + "/image/";
        }
        //判断是否挂载了SD卡
        storageState = Environment.getExternalStorageState();
        if (!android.os.Environment.MEDIA_MOUNTED.equals(storageState)) {
            String saveDir = context.getCacheDir().getAbsolutePath();
            cacheDir = saveDir + "/cache/";
        } else {
            String saveDir = context.getExternalCacheDir().getAbsolutePath();
            cacheDir = saveDir + "/cache/";
        }

        ensureDirectory(imageDir);
    }

    /**
     * mkdirs also creates missing parent directories; exceptions are printed and not rethrown.
     */
    private static void ensureDirectory(String dir) {
        try {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
