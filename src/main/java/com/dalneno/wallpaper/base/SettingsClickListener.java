/*
 * Click handler for BaseActivity's error banner that opens the system Settings screen, started
 * with FLAG_ACTIVITY_NEW_TASK so it runs in its own task.
 */
package com.dalneno.wallpaper.base;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final BaseActivity activity;

    SettingsClickListener(BaseActivity baseActivity) {
        super();
        activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.settings.SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
