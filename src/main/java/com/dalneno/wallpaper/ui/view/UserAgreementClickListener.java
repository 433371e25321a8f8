/*
 * Opens the user agreement in WebViewActivity from the owner's context. The URL, a localized title
 * and a FromTitle flag are passed as intent extras.
 */
package com.dalneno.wallpaper.ui.view;

import android.content.Intent;
import android.view.View;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.config.ConfigManager;
import com.dalneno.wallpaper.ui.webview.WebViewActivity;

/**
 * 用户协议链接的点击监听器：打开内嵌 WebView 指向用户协议页面。
 */
class UserAgreementClickListener implements View.OnClickListener {
    final SplashAdView owner;

    UserAgreementClickListener(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, WebViewActivity.class);
        // The URL comes from ConfigManager for id 101, with the literal address passed alongside
        // it as the second argument.
        String url = ConfigManager.getUrl(
                101,
                "http://static.wallpaper.example/appsource/help/user-en.html?v=20160330");
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", owner.context.getString(R.string.user_agrent_title));
        intent.putExtra("FromTitle", true);
        // Starts the activity without FLAG_ACTIVITY_NEW_TASK, so owner.context must be able to
        // launch activities directly, such as an Activity context.
        owner.context.startActivity(intent);
    }
}
