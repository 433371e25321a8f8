package com.dalneno.common.log;

public class Logger {

    public static void d(String tag, String msg) {
        com.dalneno.common.util.Logger.d(tag, msg);
    }
}
