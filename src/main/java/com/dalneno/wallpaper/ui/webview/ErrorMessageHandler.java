/*
 * Handler that loads the address carried by a message with code 0 into the owner's WebView. Other
 * codes and a null address are ignored.
 */
package com.dalneno.wallpaper.ui.webview;

import android.os.Handler;
import android.os.Message;

class ErrorMessageHandler extends Handler {
    final CommonErrorJavaScriptIFC owner;

    ErrorMessageHandler(CommonErrorJavaScriptIFC owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                if (msg.obj != null) {
                    // Reads owner.webView when the message is handled, so the view must still be
                    // set then.
                    owner.webView.loadUrl(msg.obj.toString());
                }
            }
            break;
        }
    }
}
