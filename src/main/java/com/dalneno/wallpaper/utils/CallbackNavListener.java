/*
 * Toolbar navigation listener that hides the soft keyboard and then hands control to a
 * NavigationCallback instead of finishing the activity itself.
 */
package com.dalneno.wallpaper.utils;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

final class CallbackNavListener implements View.OnClickListener {

    final AppCompatActivity activity;
    final NavigationCallback callback;

    CallbackNavListener(AppCompatActivity activity, NavigationCallback callback){
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        ToolbarUtils.hideKeyboard(activity);
        // A null callback is allowed; the click then only hides the keyboard.
        if(callback != null) callback.onNavigate();
    }
}
