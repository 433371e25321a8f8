/*
 * Sets up the title and buttons of an AppCompat Toolbar found by the toolbar id, and registers it
 * as the activity's support action bar. setTitle shows the title only. The back variants also add
 * the left-arrow navigation icon, with either an AppCompatFinishListener that closes the activity
 * or a CallbackNavListener that calls a NavigationCallback. Both listeners call hideKeyboard
 * before acting. Layouts without a toolbar are skipped silently. setRightButton works on a
 * separate right-hand container instead.
 */
package com.dalneno.wallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;

/**
 * @desc Toolbar设置工具
 */
@SuppressWarnings("unused")
public class ToolbarUtils {

    /**
     * The right container is made visible and gets the click listener, so the whole container area
     * reacts to clicks. The drawable goes on the icon view inside it.
     */
    public static void setRightButton(Activity activity, @DrawableRes int resId, View.OnClickListener listener) {
        RelativeLayout rlRightContainer = (RelativeLayout) activity.findViewById(R.id.rl_rightcontainer);
        TextView rightBtn = (TextView) activity.findViewById(R.id.tv_right_icon);
        if (rlRightContainer != null) {
            rlRightContainer.setVisibility(View.VISIBLE);
            rlRightContainer.setOnClickListener(listener);
            rightBtn.setBackgroundResource(resId);
        }
    }

    /**
     * Resolves the string resource first, then follows the same path as setTitleWithBack.
     */
    public static void setTitleRes(AppCompatActivity activity, @StringRes int titleRes) {
        String title = activity.getString(titleRes);
        applyTitleWithBack(activity, title);
    }

    /**
     * Shows the title without a navigation icon, so no back handling is added.
     */
    public static void setTitle(AppCompatActivity activity, String title) {
        Toolbar toolbar = (Toolbar)activity.findViewById(R.id.toolbar);
        if(toolbar != null){
            toolbar.setTitle(title);
            activity.setSupportActionBar(toolbar);
        }
    }

    /**
     * Clicking back hides the keyboard and calls the listener; the activity stays open unless the
     * listener finishes it.
     */
    public static void setTitleWithBackListener(AppCompatActivity activity, String title, NavigationCallback listener) {
        applyTitleWithBackListener(activity, title, listener);
    }

    /**
     * Hides the keyboard only when a view has focus, using that view's window token. The listeners
     * in this package call it before they finish or navigate.
     */
    static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm.isActive())
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

        }
    }

    /**
     * The activity is closed on back click, after the keyboard is hidden.
     */
    public static void setTitleWithBack(AppCompatActivity activity, String title) {
        applyTitleWithBack(activity, title);
    }

    /**
     * Same steps as applyTitleWithBack; only the navigation listener differs.
     */
    private static void applyTitleWithBackListener(AppCompatActivity activity, String title, NavigationCallback callback) {
        Toolbar toolbar = (Toolbar)activity.findViewById(R.id.toolbar);
        if(toolbar != null){
            toolbar.setTitle(title);
            activity.setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.left_array);
            toolbar.setNavigationOnClickListener(new CallbackNavListener(activity, callback));
        }
    }

    /**
     * The title is set before the toolbar becomes the support action bar; the icon and listener
     * are attached after that.
     */
    private static void applyTitleWithBack(AppCompatActivity activity, String title) {
        Toolbar toolbar = (Toolbar)activity.findViewById(R.id.toolbar);
        if(toolbar != null){
            toolbar.setTitle(title);
            activity.setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.left_array);
            toolbar.setNavigationOnClickListener(new AppCompatFinishListener(activity));
        }
    }

}
