/*
 * Returns a new DefaultWebViewClient for any page type, so pageType has no effect.
 */
package com.dalneno.wallpaper.ui.webview;

import android.content.Context;
import android.webkit.WebViewClient;

public class WebViewClientFactory {
    public static WebViewClient createWebViewClient(Context context, int pageType) {
	   return new DefaultWebViewClient(context);
    }
}
