/*
 * Broadcast receiver that finishes its activity whenever it fires. The activity registers it for
 * "js_request_close_activity" in onResume and unregisters it in onPause.
 */
package com.dalneno.wallpaper.ui.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseReceiver extends BroadcastReceiver {
    final WebViewActivity activity;

    CloseReceiver(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }

}
