/*
 * Shows the progress of cache clearing as toasts: message 0 for the start, 1 for success and 2 for
 * failure, and other codes are ignored. On success it also resets the cache size label to a
 * formatted zero rather than measuring the folder again.
 */
package com.dalneno.wallpaper.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalneno.common.util.SizeFormatter;
import com.dalneno.instawallpaper.R;

class SettingHandler extends Handler {

    private final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity.context, R.string.settings_cacheclean_begin, Toast.LENGTH_SHORT).show();
                break;

            case 1: {
                Toast.makeText(activity.getApplicationContext(), R.string.settings_cacheclean_succ, Toast.LENGTH_SHORT).show();

                // The label is updated only if the view exists; the success toast is shown either
                // way.
                if (activity.cacheSizeText != null) {
                    activity.cacheSizeText.setText(activity.getResources().getString(R.string.settings_clear_cache_subtitle, SizeFormatter.format(0L)));
                }
            }
            break;

            case 2:
                Toast.makeText(activity.context, R.string.settings_cacheclean_fail, Toast.LENGTH_SHORT).show();
                break;
        }
        super.handleMessage(msg);
    }
}
