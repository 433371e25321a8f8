package com.dalneno.wallpaper.ui.view;

import android.view.View;
import android.widget.TextView;

import java.io.File;

/**
 * Reveals the countdown text when the festival image loads or fails, so the countdown is visible
 * either way.
 */
class FestivalImageLoadListener implements com.bumptech.glide.f.e<File, com.bumptech.glide.load.resource.a.b_2> {
    final SplashAdView outer;
    final TextView view;

    FestivalImageLoadListener(SplashAdView outer, TextView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public boolean a(com.bumptech.glide.load.resource.a.b_2 resource, File model, com.bumptech.glide.f.b.k<com.bumptech.glide.load.resource.a.b_2> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
        view.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean a(Exception e, File model,
                                               com.bumptech.glide.f.b.k<com.bumptech.glide.load.resource.a.b_2> target,
                                               boolean isFirstResource) {
        view.setVisibility(View.VISIBLE);
        return false;
    }


}
