/*
 * Dims an ad row's icon and name together to 65% opacity when either one is pressed, and restores
 * both on release or cancel. It fades the stored pair, not the touched view v. It returns false so
 * the touch is not consumed.
 */
package com.dalneno.wallpaper.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PressFadeTouchListener implements View.OnTouchListener {

    final AppPreviewAdapter adapter;
    ImageView image;
    TextView text;

    public PressFadeTouchListener(AppPreviewAdapter adapter, TextView text, ImageView image) {
        this.adapter = adapter;
        this.text = text;
        this.image = image;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            image.setAlpha(0.65f);
            image.invalidate();
            text.setAlpha(0.65f);
            text.invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            image.setAlpha(1.0f);
            image.invalidate();
            text.setAlpha(1.0f);
            text.invalidate();
        }
        return false;
    }
}
