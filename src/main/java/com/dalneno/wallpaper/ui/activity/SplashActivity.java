package com.dalneno.wallpaper.ui.activity;

import com.dalneno.wallpaper.base.BaseActivity;
import com.dalneno.wallpaper.ui.view.SplashAdView;

/**
 * The launcher screen. SplashAdView shows the agreement, the plain, festival or ad splash, and
 * SplashAgreementCallback opens MainActivity when it is dismissed.
 */
public class SplashActivity extends BaseActivity {

    private SplashAdView splashAdView;

    @Override
    protected void initViews() {
        splashAdView = new SplashAdView(this, new SplashAgreementCallback(this));
        setContentView(splashAdView.getView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown timer. The 2.8 s deferred callback of a plain splash stays posted.
        if (splashAdView != null) {
            splashAdView.cancelTimers();
            splashAdView = null;
        }
    }
}
