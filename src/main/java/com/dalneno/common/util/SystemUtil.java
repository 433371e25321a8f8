package com.dalneno.common.util;

import android.content.Context;
import android.os.Build;

public class SystemUtil {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
