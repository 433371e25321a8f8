package com.dalneno.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in (no registry serves it) for the in-house analytics SDK's session and campaign
 * tracking: each call only logs.
 */
public class AnalyticsAgent {

    private static final String TAG = "AnalyticsAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void setCampaign(String campaign) {
        Log.d(TAG, "campaign " + campaign);
    }
}
