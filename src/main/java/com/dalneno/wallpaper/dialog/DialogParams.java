/*
 * Collects dialog settings in public fields and copies them onto a MessageDialog in one apply
 * call. Callers fill the fields first, then call apply once on a freshly built dialog. Text fields
 * decide which parts and buttons become visible, while the enabled flags, cancelability and the
 * cancel listener are applied on every call.
 */
package com.dalneno.wallpaper.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

public class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public Drawable icon;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener neutralListener;

    public boolean negativeEnabled = true;
    public boolean positiveEnabled = true;
    public boolean neutralEnabled = true;

    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnKeyListener keyListener;
    /**
     * Zero means no icon resource, because apply only uses values above zero.
     */
    public int iconResId = 0;
    public View customView;

    public final Context originalContext;// 可以为null
    public final Context context;
    /**
     * Whether the dialog is cancelable.
     */
    public boolean cancelable;
    public int negativeStyle;
    public int positiveStyle;
    public int neutralStyle;
    public boolean refreshTitle;
    public final LayoutInflater inflater;


    /**
     * Creates a new {@code DialogParams} object.
     *
     * @param context the parent context
     */
    public DialogParams(Context context) {
        this.context = context;
        // Always null from this constructor, so DialogBuilder picks its bottom-dialog theme and
        // MessageDialog builds on context.
        this.originalContext = null;
        // Defaults to cancelable, which DialogBuilder also turns into cancel on outside touch.
        cancelable = true;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Apply the arguments to the dialog.
     *
     * @param dialog the dialog to apply the parameters to
     */
    public void apply(final MessageDialog dialog) {
        if (title != null) {
            dialog.setTitle(title);
        }
        if (refreshTitle) {
            dialog.refreshTitle(refreshTitle);
        }
        if (icon != null) {
            dialog.setIconDrawable(icon);
        }
        // This runs after the drawable branch, so when both an icon drawable and a resource id are
        // set, the resource replaces the drawable.
        if (iconResId > 0) {
            dialog.setIconResource(iconResId);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        // A button is shown only when its text is set; a null listener makes that button cancel
        // the dialog instead of reporting a click.
        if (negativeText != null) {
            dialog.setNegativeButton(negativeText, negativeListener);
            dialog.styleNegativeButton(negativeStyle);
        }
        if (positiveText != null) {
            dialog.setPositiveButton(positiveText, positiveListener);
            dialog.stylePositiveButton(positiveStyle);
        }
        if (neutralText != null) {
            dialog.setNeutralButton(neutralText, neutralListener);
            dialog.styleNeutralButton(neutralStyle);
        }

        // Enabled flags are applied even to buttons that stay hidden.
        dialog.setNegativeButtonEnabled(negativeEnabled);
        dialog.setPositiveButtonEnabled(positiveEnabled);
        dialog.setNeutralButtonEnabled(neutralEnabled);

        if (customView != null) {
            dialog.setCustomView(customView);
        }

        dialog.setCancelable(cancelable);
        // This is set unconditionally, so a null cancelListener clears any cancel listener already
        // on the dialog.
        dialog.setOnCancelListener(cancelListener);
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
    }
}
