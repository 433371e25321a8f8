package com.dalneno.wallpaper.helper;

import com.dalneno.common.util.Logger;

/**
 * Told when the detail page's entry transition has ended: the pager is shown and the top
 * placeholder image is hidden.
 */
public class DetailPageHelper {
    public static final String TAG = DetailPageHelper.class.getSimpleName();

    public static void onPagerShown() {
        Logger.d(TAG, "pager shown");
    }

    public static void onTopImageGone() {
        Logger.d(TAG, "top image gone");
    }
}
