package com.transition.shared;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in (no registry serves it) for the launcher half of a small shared-element activity
 * transition library. It puts the source view's bounds on screen into the intent under the
 * view's name and starts the activity without the window animation; the started activity's
 * SharedElementTransition moves its view in from those bounds.
 */
public class SharedElementLauncher {

    private final Activity activity;
    private View view;
    private String name;

    private SharedElementLauncher(Activity activity) {
        this.activity = activity;
    }

    public static SharedElementLauncher with(Activity activity) {
        return new SharedElementLauncher(activity);
    }

    public SharedElementLauncher from(View view, String name) {
        this.view = view;
        this.name = name;
        return this;
    }

    public void launch(Intent intent) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        intent.putExtra(SharedElementTransition.EXTRA_BOUNDS + name,
                new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()));
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
