/*
 * Returns a new BaseJavaScript for the view, whatever the pageType.
 */
package com.dalneno.wallpaper.ui.webview;

import android.webkit.WebView;

public class JavaScriptFactory {
	public static BaseJavaScript createJavaScript(int pageType,WebView pageView){
        return new BaseJavaScript(pageView);
    }
}
