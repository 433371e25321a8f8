/*
 * Static log calls that forward to android.util.Log at the debug, info, verbose, warning and error
 * levels; several names share one level.
 */
package com.dalneno.common.util;

import android.util.Log;

/**
 * Log output through android.util.Log, one method per level the callers use.
 */
public class Logger {

    public static void d(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * debug and error give the same output as d and e.
     */
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * log writes at the verbose level.
     */
    public static void log(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
