/*
 * Bridge object exposed to loaded pages as "Android". Page scripts can call release() to drop the
 * WebView reference, and the activity also calls it in onDestroy.
 */
package com.dalneno.wallpaper.ui.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class BaseJavaScript implements JavaScriptIFC {
    protected WebView webView;

    public BaseJavaScript(WebView webView){
        this.webView=webView;
    }

    @JavascriptInterface
    public void release(){
        webView=null;
    }
}
