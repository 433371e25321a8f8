package com.rendalia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event and passes the x coordinate to the thumb animator.
 */
public class ToggleTouchListener implements View.OnTouchListener
{
final CustomToggle toggle;
public ToggleTouchListener(CustomToggle customToggle)
{
    this.toggle = customToggle;
}

@Override
    public boolean onTouch(final View view, final MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                //finger or mouse has just pressed
                toggle.pressed = true;
                //x coordinate from where the user will drag
                toggle.toggleAnimator.beginDrag(event.getX());
                break;

            case MotionEvent.ACTION_MOVE:
                //follow the touch coordinate with the thumb
                toggle.toggleAnimator.drag(event.getX());
                break;

            // A parent took the gesture: no click, and the thumb goes back to the current state.
            case MotionEvent.ACTION_CANCEL:
                toggle.pressed = false;
                toggle.toggleAnimator.cancelDrag();
                break;

            case MotionEvent.ACTION_UP:
                //click completed from user
                toggle.pressed = false;
                toggle.toggleAnimator.release(event.getX());
                //let OnClickListeners receive the click
                view.performClick();
                break;
        }
        //we call invalidate to force redraw
        toggle.invalidate();
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
