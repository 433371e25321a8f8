package com.dalneno.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in (no registry serves it) for the in-house analytics SDK's device ids. It has none: each
 * call logs and gives "", which the request parameters leave out.
 */
public class AnalyticsUtil {

    private static final String TAG = "AnalyticsUtil";

    public static String getAdvertisingId(Context context) {
        Log.d(TAG, "no advertising id");
        return "";
    }

    public static String getInstallId(Context context) {
        Log.d(TAG, "no install id");
        return "";
    }

    public static String getTrackingId(Context context) {
        Log.d(TAG, "no tracking id");
        return "";
    }
}
