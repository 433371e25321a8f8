package com.transition.shared;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

/**
 * Stand-in (no registry serves it) for the receiving half of a small shared-element activity
 * transition library; SharedElementLauncher is the launcher half and SharedElementListener the
 * listener. The target view is drawn first at the source view's bounds on screen (taken from the
 * intent), then scales and moves to its own place; after that the listener's onTransitionEnd() is
 * called. Without bounds, or when the activity is restored, there is no animation and
 * onTransitionEnd() is called at once.
 */
public class SharedElementTransition implements ViewTreeObserver.OnPreDrawListener, Runnable {

    public static final String EXTRA_BOUNDS = "shared_element_bounds_";

    private static final long DURATION = 300;

    private final Intent intent;
    private View target;
    private String name;
    private SharedElementListener listener;
    private Rect from;

    private SharedElementTransition(Intent intent) {
        this.intent = intent;
    }

    public static SharedElementTransition with(Intent intent) {
        return new SharedElementTransition(intent);
    }

    public SharedElementTransition to(View target, String name) {
        this.target = target;
        this.name = name;
        return this;
    }

    public SharedElementTransition setListener(SharedElementListener listener) {
        this.listener = listener;
        return this;
    }

    public void start(Activity activity, Bundle savedInstanceState) {
        from = savedInstanceState == null && intent != null ? (Rect) intent.getParcelableExtra(EXTRA_BOUNDS + name) : null;
        if (from == null) {
            run();
            return;
        }
        target.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        target.getViewTreeObserver().removeOnPreDrawListener(this);
        if (target.getWidth() == 0 || target.getHeight() == 0) {
            run();
            return true;
        }
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        target.setPivotX(0);
        target.setPivotY(0);
        target.setScaleX(from.width() / (float) target.getWidth());
        target.setScaleY(from.height() / (float) target.getHeight());
        target.setTranslationX(from.left - location[0]);
        target.setTranslationY(from.top - location[1]);
        target.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setDuration(DURATION).setInterpolator(new DecelerateInterpolator()).withEndAction(this);
        return true;
    }

    /**
     * The end of the transition.
     */
    @Override
    public void run() {
        if (listener != null) {
            listener.onTransitionEnd();
        }
    }
}
