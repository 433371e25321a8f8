/*
 * Progress client that also copies each received page title into the toolbar, falling back to the
 * plain toolbar outside an AppCompatActivity.
 */
package com.dalneno.wallpaper.ui.webview;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalneno.wallpaper.utils.ToolbarUtils;

public class TitleChromeClient extends ProgressChromeClient {

    private Toolbar toolbar;
    /**
     * Kept here because the parent class's context field is private.
     */
    private Context context;

    public TitleChromeClient(Context context, Toolbar toolbar, ProgressBar progressBar) {
        super(context, progressBar);
        this.toolbar = toolbar;
        this.context = context;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A null title or a missing toolbar skips the update. In an AppCompatActivity the title
        // goes through ToolbarUtils.setTitleWithBack; otherwise it is set directly on the toolbar.
        if (toolbar != null && title != null) {
            if(context instanceof AppCompatActivity){
                ToolbarUtils.setTitleWithBack(((AppCompatActivity)context), title);
            }else {
                toolbar.setTitle(title);
            }
        }
    }
}
