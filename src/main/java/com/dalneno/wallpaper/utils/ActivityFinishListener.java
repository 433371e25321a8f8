/*
 * Click listener that hides the soft keyboard and then finishes the activity it was built with, in
 * that order.
 */
package com.dalneno.wallpaper.utils;

import android.app.Activity;
import android.view.View;

final class ActivityFinishListener implements View.OnClickListener {

    final Activity activity;

    ActivityFinishListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityTitleUtils.hideKeyboard(activity);
        activity.finish();
    }
}
