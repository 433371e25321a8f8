/*
 * Cancels the owning MessageDialog on click, so its cancel listener runs; buttons given no
 * listener use this.
 */
package com.dalneno.wallpaper.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    CancelClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
