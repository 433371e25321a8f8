/*
 * Update listener on the background's scale X animator. When the scale reaches 1.0 it starts the
 * title entrance. The big title starts below and the small title above, and both spring back to
 * rest while fading in over 400 ms. At the same time the start button, agreement row and network
 * text fade in over 1500 ms.
 */
package com.dalneno.wallpaper.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

class TitleAnimationListener implements ValueAnimator.AnimatorUpdateListener {


    final SplashAdView outer;
    /**
     * Offset in pixels, passed in already converted from dp. Positive translationY moves a view
     * down, so the big title starts below its rest position and the small title the same distance
     * above.
     */
    final float translationOffset;

    TitleAnimationListener(SplashAdView outer, float translationOffset) {
        this.outer = outer;
        this.translationOffset = translationOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The scale animator runs from 1.2 to 1.0, so this value is reached at the end of the
        // scale.
        float value = (float) animation.getAnimatedValue();

        if (value == 1.0f) {
            // Offsets are applied before the animators are built, so each translation runs from
            // this offset back to 0.
            outer.bigTitleView.setTranslationY(translationOffset);
            outer.smallTitleView.setTranslationY(-translationOffset);
            AnimatorSet translateTitle = new AnimatorSet();
            // A tension of 7 makes both titles shoot past their rest position before settling
            // back.
            OvershootInterpolator interpolator = new OvershootInterpolator(7.0f);

            ObjectAnimator animatorBig = ObjectAnimator.ofFloat(outer.bigTitleView, View.TRANSLATION_Y, 0.0f);
            ObjectAnimator animatorSmall = ObjectAnimator.ofFloat(outer.smallTitleView, View.TRANSLATION_Y, 0.0f);
            ObjectAnimator alphaBig = ObjectAnimator.ofFloat(outer.bigTitleView, "alpha", 0.0f, 1.0f);
            ObjectAnimator alphaSmall = ObjectAnimator.ofFloat(outer.smallTitleView, "alpha", 0.0f, 1.0f);

            animatorBig.setInterpolator(interpolator);
            animatorSmall.setInterpolator(interpolator);

            // This duration applies only to the title translations and fades, not to the 1500 ms
            // fades added below.
            translateTitle.setDuration(400);
            translateTitle.play(animatorBig).with(animatorSmall).with(alphaBig).with(alphaSmall);

            ObjectAnimator guideAlpha = ObjectAnimator.ofFloat(outer.guideStartButton, "alpha", 0.0f, 1.0f);
            guideAlpha.setDuration(1500);
            ObjectAnimator agreeAlpha = ObjectAnimator.ofFloat(outer.agreeContainer, "alpha", 0.0f, 1.0f);
            agreeAlpha.setDuration(1500);
            ObjectAnimator netAlpha = ObjectAnimator.ofFloat(outer.netTextView, "alpha", 0.0f, 1.0f);
            netAlpha.setDuration(1500);

            AnimatorSet container = new AnimatorSet();
            // The container has no duration of its own, so each child keeps its own length and the
            // whole entrance ends after 1500 ms.
            container.play(translateTitle).with(guideAlpha).with(agreeAlpha).with(netAlpha);
            container.start();
        }
    }
}
