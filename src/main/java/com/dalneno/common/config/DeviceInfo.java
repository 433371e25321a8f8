/*
 * Holds device and app attributes in public static fields that collectInfo fills from a Context
 * and other code then reads directly. collectInfo queries locale, screen metrics, identifiers,
 * carrier, app channel and network state in sequence inside one try block. A failure at any step
 * therefore leaves that field and every later one at its earlier value or declared default.
 * getNetworkType turns the active connection into a string code and delegates mobile links to
 * getNetworkGeneration.
 */
package com.dalneno.common.config;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.dalneno.analytics.AnalyticsUtil;
import com.dalneno.common.util.DeviceUtil;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

    /**
     * Strings start empty rather than null, except filesDir, which is assigned only by
     * StoragePaths.initDirs when external storage is not mounted.
     */
    public static String osVersion = "";
    public static int sourceType = 1;
    public static String deviceId = "";
    public static String androidId = "";
    public static String macAddress = "";
    public static String appChannel = "";
    public static String networkCode = "0";
    public static String sdkVersion = "";
    public static String manufacturer = "";
    public static String carrierName = "";
    public static String simSerial = "";
    /**
     * Default used until collectInfo replaces it with DeviceUtil.getVersionCode().
     */
    public static int versionCode = 7;
    public static String filesDir;
    public static int[] resolution = new int[2];
    public static String advertisingId = "";
    public static String installId = "";
    public static String timeZone = "";
    public static String languageTag = "en-US";
    public static long timestampSeconds;
    public static String extraInfo = "";
    public static String connectionInfo = "";
    public static String trackingId = "";

    public static float density = 0;
    public static int densityDpi = 0;
    public static int shortSide = 0;
    public static int longSide = 0;
    public static int bannerHeight = 0;
    /**
     * Both start as zero-size rectangles, and collectInfo does not fill them.
     */
    public static Rect visibleRect = new Rect(0, 0, 0, 0);
    public static Rect contentRect = new Rect(0, 0, 0, 0);

    public static String extraData = "";
    public static boolean initialized = false;


    public static String getDefaultValue() {
        return "";
    }

    public static void collectInfo(Context context) {
        try {
            // Either the stored language tag or the system locale joined as language-country; see
            // LanguageManager.getCurrentLanguage.
            languageTag = LanguageManager.getInstance().getCurrentLanguage(context);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            density = dm.density;
            densityDpi = dm.densityDpi;

            // Orientation-independent: a 1080x2340 portrait screen and a 2340x1080 landscape one
            // both give shortSide 1080 and longSide 2340.
            shortSide = Math.min(dm.widthPixels, dm.heightPixels);
            longSide = Math.max(dm.widthPixels, dm.heightPixels);
            osVersion = DeviceUtil.getOsVersion();
            carrierName = DeviceUtil.getCarrierName(context);
            resolution = DeviceUtil.getResolution(context);

            sourceType = DeviceUtil.getSourceType(context);
            deviceId = DeviceUtil.getDeviceId(context);
            advertisingId = AnalyticsUtil.getAdvertisingId(context);
            installId = AnalyticsUtil.getInstallId(context);
            macAddress = DeviceUtil.getMacAddress(context);
            androidId = DeviceUtil.getAndroidId(context);
            // Removing both hyphens and colons makes either separator style give the same
            // unseparated string; a null or empty value is left as returned.
            if (macAddress != null && macAddress.length() > 0) {
                macAddress = macAddress.replace("-", "");
                macAddress = macAddress.replace(":", "");
            }

            simSerial = DeviceUtil.getSimSerial(context);
            appChannel = DeviceUtil.getAppChannel(context);

            sdkVersion = DeviceUtil.getSdkVersion();
            versionCode = DeviceUtil.getVersionCode();
            networkCode = getNetworkType(context);
            manufacturer = DeviceUtil.getManufacturer();
            trackingId = AnalyticsUtil.getTrackingId(context);

            // A 1.91:1 ratio on the short side, for example 1080 / 1.91 = 565.4, which the cast
            // truncates to 565.
            bannerHeight = (int) (shortSide / 1.91);
            // Short English name of the zone's standard-time form, ignoring daylight saving.
            timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.ENGLISH);
            // Seconds since the epoch at the time of collection, not refreshed per request.
            timestampSeconds = System.currentTimeMillis() / 1000;
            connectionInfo = DeviceUtil.getConnectionInfo(context);


        } catch (Exception e) {
            // Failures are printed and swallowed, so callers cannot tell a partial collection from
            // a complete one.
            e.printStackTrace();
        }
    }

    /**
     * Returns "0" for a null context, an unrecognised connection type or any exception, "1" when
     * no network is active or connected, "10" for Wi-Fi, and the generation number as text for
     * mobile, for example "40" on LTE.
     */
    static String getNetworkType(Context context) {
        if (context == null) {
            return "0";
        }

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return "1";
            }
            if (!activeNetInfo.isConnected())
                return "1";


            int type = activeNetInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return String.valueOf(10);
            }
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return String.valueOf(getNetworkGeneration(context));
            }
            return "0";
        } catch (Exception ignored) {
        }
        return "0";
    }

    /**
     * Maps network types to 20 (2G), 30 (3G) or 40 (LTE). A null manager or an unlisted code gives 0.
     */
    private static int getNetworkGeneration(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return 0;
        }
        // Codes not listed here, including NETWORK_TYPE_UNKNOWN, fall through to 0.
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 40;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return 20;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 30;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return 20;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return 30;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return 30;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return 30;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return 20;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return 30;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return 30;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return 30;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return 30;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 20;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 20;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return 30;
        }
        return 0;
    }
}
