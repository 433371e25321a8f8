package com.dalneno.common.util;

public class LogUtil {

    public static void d(String tag, String msg) {
        Logger.d(tag, msg);
    }
}
