/*
 * Glide listener for the ad splash image. Once the image request settles, whether it loaded or
 * failed, it makes the countdown text visible. Neither callback consumes the event.
 */
package com.dalneno.wallpaper.ui.view;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

class AdImageLoadListener implements RequestListener<File, GlideDrawable> {
    final SplashAdView outer;
    final TextView view;

    AdImageLoadListener(SplashAdView outer, TextView view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
        // Revealing the countdown only here keeps it hidden while the placeholder drawable is
        // showing.
        view.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on and set the drawable on the target itself.
        return false;
    }

    @Override
    public boolean onException(Exception e, File model,
                                               Target<GlideDrawable> target,
                                               boolean isFirstResource) {
        // A failed load still shows the countdown, so the timer text appears over the error
        // drawable.
        view.setVisibility(View.VISIBLE);
        return false;
    }
}
