/*
 * Bridges a view click to a DialogInterface.OnClickListener: the stored listener is told which
 * dialog button fired, then the owning MessageDialog is dismissed. All fields are fixed at
 * construction, so each button gets its own instance.
 */
package com.dalneno.wallpaper.dialog;

import android.content.DialogInterface;
import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final MessageDialog dialog;
    private DialogInterface.OnClickListener listener;
    private DialogInterface dialogInterface;
    private int which;

    /**
     * @param which 取值范围为 {@link DialogInterface#BUTTON_POSITIVE} BUTTON_POSITIVE = -1; BUTTON_NEGATIVE = -2 <br>
     *              BUTTON_NEUTRAL = -3;
     */

    public ButtonClickListener(MessageDialog dialog, DialogInterface.OnClickListener listener, DialogInterface dialogInterface, int which) {
        super();
        this.dialog = dialog;
        this.listener = listener;
        this.dialogInterface = dialogInterface;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        // The listener runs before the dismiss, so it executes while the dialog is still showing.
        listener.onClick(dialogInterface, which);
        dialog.dismiss();

    }
}
