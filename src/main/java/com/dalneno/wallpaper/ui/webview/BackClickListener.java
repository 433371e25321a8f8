/*
 * Click listener that the activity sets on its right-hand toolbar container when the RIGHT extra
 * is true.
 */
package com.dalneno.wallpaper.ui.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    BackClickListener(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    public void onClick(View view) {
    }
}
