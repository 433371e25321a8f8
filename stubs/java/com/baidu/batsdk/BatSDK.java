package com.baidu.batsdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in (no registry serves it) for the Baidu crash-reporting SDK: each call only logs.
 */
public class BatSDK {

    private static final String TAG = "BatSDK";

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
    }
}
