/*
 * Converts whole dp values to pixels, rounding to the nearest pixel by adding 0.5 before
 * truncating.
 */
package com.dalneno.common.util;

import android.content.Context;

public class ScreenUtil {

    public static int dipToPx(int dp) {
        return DensityUtil.dipToPx(dp);
    }

    public static int dipToPxInContext(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
