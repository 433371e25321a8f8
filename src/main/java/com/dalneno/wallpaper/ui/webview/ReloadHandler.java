/*
 * Handler that reloads the activity's WebView from its stored url, rebuilt through QueryBuilder,
 * on any message whatever its code.
 */
package com.dalneno.wallpaper.ui.webview;

import android.os.Handler;
import android.os.Message;

import com.dalneno.common.request.QueryBuilder;

class ReloadHandler extends Handler {
    final WebViewActivity activity;

    ReloadHandler(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    public void handleMessage(Message message) {
        QueryBuilder queryBuilder = new QueryBuilder(activity.url);
        activity.webView.loadUrl(queryBuilder.toString());
    }

}
