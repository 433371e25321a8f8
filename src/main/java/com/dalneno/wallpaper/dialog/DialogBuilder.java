package com.dalneno.wallpaper.dialog;

import android.content.Context;
import android.view.Gravity;

import com.dalneno.instawallpaper.R;

/**
 * Collects arguments in a DialogParams. Only the title can be set here, so everything else keeps
 * the DialogParams defaults.
 */
public class DialogBuilder {
    private final DialogParams params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    /**
     * Creates a {@link MessageDialog} with the arguments supplied to this builder.
     * <p>
     * Calling this method does not display the dialog.
     */
    public MessageDialog create() {
        int themeResId = R.style.DialogBottomDialog;
        // The input-method theme goes with an originalContext, the same case in which
        // MessageDialog dims behind the window.
        if (params.originalContext != null) {
            themeResId = android.R.style.Theme_InputMethod;
        }
        final MessageDialog messageDialog = new MessageDialog(params.context, params.originalContext, themeResId, R.layout.dialog_bottom, Gravity.BOTTOM);
        params.apply(messageDialog);


        // Touching outside cancels only when the dialog is cancelable.
        messageDialog.setCancelable(params.cancelable);
        if (params.cancelable) {
            messageDialog.setCanceledOnTouchOutside(true);
        }
        return messageDialog;
    }

    /**
     * Set the title using the given resource id.
     */
    public DialogBuilder setTitle(int titleId) {
        params.title = params.context.getText(titleId);
        return this;
    }

}
