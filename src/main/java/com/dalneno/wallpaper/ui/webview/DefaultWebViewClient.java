/*
 * Page-loading hooks shared by the web screens. Each navigation request is sent to one of three
 * places: the bundled error page, an in-app action picked from the address, or back into the same
 * view. A failed load shows the error page with an "error" bridge that can reload the failed
 * address. Network images are blocked from page start until page finish, and the user agent is
 * replaced at every page start.
 */
package com.dalneno.wallpaper.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalneno.common.request.QueryBuilder;
import com.dalneno.wallpaper.constant.IntentHelper;

public class DefaultWebViewClient extends WebViewClient {
    protected Context context;
    private boolean jsInterfaceAdded = false;
    private CommonErrorJavaScriptIFC errorInterface;

    public DefaultWebViewClient(Context context) {
        this.context = context;
    }

    /**
     * Any address without ".apk" is handled here and returns true. If it contains "cact" anywhere,
     * it opens an in-app action from the integer cact parameter (default 0): "x?cact=5" calls
     * openByAction(context, 5, url). Otherwise it is loaded into this view. Addresses containing
     * ".apk" return false, leaving the WebView to load them itself.
     */
    protected boolean handleCustomUrl(WebView view, final String url) {
        boolean ret = false;
        if (!url.contains(".apk")) {
            if (url.contains("cact")) {
                QueryBuilder qb = new QueryBuilder(url);
                int cact = qb.getIntParam("cact", 0);
                IntentHelper.openByAction(context, cact, url);
            } else {
                view.loadUrl(url);
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setBlockNetworkImage(true);
        view.getSettings().setUserAgentString("com.dalneno.instawallpaper");
    }


    @SuppressLint("AddJavascriptInterface")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // getOriginalUrl is the address before any redirects, so a reload starts again from there.
        // The reported address is used only when it is null.
        String realFailingUrl = view.getOriginalUrl();
        if (realFailingUrl != null) {
            failingUrl = realFailingUrl;
        }
        // The bridge is added once per client and then reused. addJavascriptInterface takes effect
        // on the next page load, which the error page load below provides.
        if (!jsInterfaceAdded) {
            errorInterface = new CommonErrorJavaScriptIFC(view, failingUrl);
            view.addJavascriptInterface(errorInterface, "error");
            jsInterfaceAdded = true;
        }
        // the error page's reload button calls error.refresh(), which reloads the latest failing address
        errorInterface.failingUrl = failingUrl;
        view.loadUrl("file:///android_asset/error_en.html");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret = false;
        // Any address containing "act=103" shows the bundled error page instead of the requested
        // page.
        if (url.contains("act=103")) {
            view.loadUrl("file:///android_asset/error_en.html");
            ret = true;
        } else {
            ret = handleCustomUrl(view, url);
        }
        return ret;
    }
}
