/*
 * Gives the device's Android API level as an int.
 */
package com.dalneno.common.util;

import android.os.Build;

public class SystemUtil {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
