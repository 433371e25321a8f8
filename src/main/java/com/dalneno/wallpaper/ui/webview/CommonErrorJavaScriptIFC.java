/*
 * Bridge that the bundled error page reaches as "error". Script calls arrive on a WebView
 * background thread, so refresh() posts message 0 with the failing address to an
 * ErrorMessageHandler, which reloads the view on the handler's thread.
 */
package com.dalneno.wallpaper.ui.webview;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class CommonErrorJavaScriptIFC implements JavaScriptIFC {
    String failingUrl = null;
    WebView webView = null;
    Handler handler = null;
    @SuppressLint("NewApi")
    public CommonErrorJavaScriptIFC(WebView webView, String failingUrl) {
        handler = new ErrorMessageHandler(this);
        this.webView = webView;
        this.failingUrl = failingUrl;
    }
    @JavascriptInterface
    public void refresh() {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = 0;
        message.obj = failingUrl;
        handler.sendMessage(message);
    }

}
