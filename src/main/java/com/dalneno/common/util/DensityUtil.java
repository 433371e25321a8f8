/*
 * Converts dp to pixels with the system display density, and reads the screen size in pixels from
 * a given Context's display metrics.
 */
package com.dalneno.common.util;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to px with the device density, rounded: 10dp at density 3.0 gives 30.
     */
    public static int dipToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dip2px and dpToPx give the same result as dipToPx.
     */
    public static int dip2px(float dp) {
        return dipToPx(dp);
    }

    public static int dpToPx(float dp) {
        return dipToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
