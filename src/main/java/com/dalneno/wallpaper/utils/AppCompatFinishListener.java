/*
 * Toolbar navigation listener for AppCompat activities that hides the soft keyboard through
 * ToolbarUtils, then finishes the activity.
 */
package com.dalneno.wallpaper.utils;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class AppCompatFinishListener implements View.OnClickListener {

    final AppCompatActivity activity;

    AppCompatFinishListener(AppCompatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToolbarUtils.hideKeyboard(activity);
        activity.finish();
    }
}
