/*
 * Browser chrome hooks that turn script alerts into short toasts and drive an optional progress
 * bar from the page's load progress.
 */
package com.dalneno.wallpaper.ui.webview;

import android.content.Context;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

public class ProgressChromeClient extends WebChromeClient {
    private ProgressBar progressBar;
    private Context context;

    public ProgressChromeClient(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
        boolean ret = false;
        try {
            // Confirming first lets the waiting page script continue. ret stays false only if
            // confirming or toasting throws, which leaves the WebView to handle the alert itself.
            result.confirm();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            ret = true;
        } catch (Exception ex) {
        }
        return ret;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        try {
            if (progressBar != null) {
                // At 100 the bar is hidden. A lower value shows the bar again if it was hidden and
                // sets its level; for example, 40 arriving after an earlier finish shows the bar
                // at 40. A null bar skips all of this.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        } catch (Exception ex) {
        }
        super.onProgressChanged(view, newProgress);
    }

}
