/*
 * When the splash screen's agreement dialog is dismissed, this callback records the acceptance in
 * preferences and moves on to MainActivity.
 */
package com.dalneno.wallpaper.ui.activity;

import android.content.Intent;

import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.ui.view.DismissCallback;

class SplashAgreementCallback implements DismissCallback {
    final SplashActivity activity;
    SplashAgreementCallback(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The flag is written before the splash screen is left, so the acceptance is saved under
        // this key.
        PreferenceUtil.putBoolean(activity, "LOADING_PANDASPACE_AGREEMENT", true);
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
        // Finishing after startActivity removes the splash screen from the back stack, so Back
        // does not return to it.
        activity.finish();
    }
}
