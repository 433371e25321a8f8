/*
 * Fills the shared title bar of a plain Activity by looking up the title text view and the left
 * back container by id. The title is set when that view exists, and the back container, when
 * present, gets an ActivityFinishListener that hides the keyboard and closes the activity. Either
 * view may be missing from the layout; the missing one is simply skipped.
 */
package com.dalneno.wallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;

/**
 * @desc Activity标题设置工具
 */
public class ActivityTitleUtils {

    public static void setActivityTitle(Activity activity, String title) {
        setTitleAndBackClick(activity, title);
    }

    /**
     * Hides the keyboard only when some view holds focus, because that view's window token is
     * needed. A null activity or no focused view makes this a no-op.
     */
    static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive())
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

        }
    }

    private static void setTitleAndBackClick(Activity activity, String title) {
        LinearLayout leftBtn = (LinearLayout) activity.findViewById(R.id.ll_left_array_container);
        TextView titleTv = (TextView) activity.findViewById(R.id.tv_title);
        // Each view is null-checked on its own, so a layout with a title but no back button still
        // gets its title.
        if (titleTv != null) titleTv.setText(title);

        if (leftBtn != null){
            leftBtn.setOnClickListener(new ActivityFinishListener(activity));
        }
    }

}
