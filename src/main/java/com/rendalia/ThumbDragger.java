/*
 * Turns a press, horizontal moves and a release on a toggle into thumb movement and a checked
 * state, acting on the thumb only through a ToggleHost. setBounds fixes the track length and
 * insets, and beginDrag records the touch start and thumb position. drag moves the thumb within
 * clampPosition's range, and release chooses the state and reports it via setChecked.
 */
package com.rendalia;

/**
 * Handles toggle thumb-dragging.
 */
public class ThumbDragger {
    /**
     * Moves shorter than this count as a click; static and non-final, so every instance shares one
     * value.
     */
    private static float dragSlop = 5.0f;

    private float thumbStartPos = 0.0f;
    private float touchStartX = 0.0f;

    private int trackLength = 0;
    private boolean checked = false;

    private float startInset = 0.0f;
    private float endInset = 0.0f;
    private boolean dragging = false;

    private ToggleHost host;

    private ThumbDragger(ToggleHost toggleHost) {
        host = toggleHost;
        touchStartX = 0;
    }

    /**
     * Checked position and clamp maximum: trackLength 100, endInset 20 and startInset 5 give 75.
     */
    private float getEndPosition() {
        return trackLength - endInset - startInset;
    }

    public static ThumbDragger create(ToggleHost toggleHost) {
        return new ThumbDragger(toggleHost);
    }

    private boolean isThumbOnLeftHalf() {
        // Ignores startInset: with trackLength 100 and endInset 20, positions up to 40 count as
        // left.
        return host.getThumbPosition() <= ((trackLength - endInset) / 2f);
    }

    private float abs(float a) {
        if (a < 0 ) {
            return a * -1f;
        }
        return a;
    }

    public void beginDrag(float initialXValue) {
        dragging = false;
        this.touchStartX = initialXValue;
        this.thumbStartPos = host.getThumbPosition();
    }

    public void setBounds(int layoutHalfXVal, int thumbSize, float rawThumbRadius) {
        // Resets the touch origin, so beginDrag must be called again before drag.
        touchStartX = 0;
        trackLength = layoutHalfXVal;
        endInset = thumbSize;
        startInset = rawThumbRadius;
    }

    public void setChecked(boolean mChecked, boolean doAnimate) {
        float endPosition = getEndPosition();
        if (mChecked) {
            checked = true;
            host.setThumbPosition(endPosition, true);
        } else {
            checked = false;
            host.setThumbPosition(startInset, false);
        }

        if (doAnimate) {
            host.setToggleState(host.getToggle(), mChecked);
        }
    }

    public void drag(float xDown) {
        // isThumbOnLeftHalf runs before setThumbPosition, so the flag reflects the previous
        // position, not the new one.
        host.setThumbPosition(clampPosition(thumbStartPos + (xDown - touchStartX)), !isThumbOnLeftHalf());
        if (abs(xDown - this.touchStartX) < this.dragSlop) {
            dragging = false;
        } else {
            dragging = true;
        }
    }

    public void release(float xDown) {
        // If the user dragged, the thumb's final half decides the new state.
        // Otherwise the user just clicked the toggle, so the current
        // checked state is flipped.
        boolean thumbOnLeftHalf = isThumbOnLeftHalf();
        boolean aboutToBeChecked = dragging ? !thumbOnLeftHalf : !checked;
        setChecked(aboutToBeChecked, true);
    }

    /**
     * Puts the thumb back on the current state without reporting a change.
     */
    public void cancelDrag() {
        setChecked(checked, false);
    }

    public float clampPosition(float val) {
        float adjustedToggleWidth = trackLength - endInset;
        // With the same numbers the range is 5 to 75: 80 becomes 75 and 2 becomes 5.
        if (val < startInset) {
            return startInset;
        } else if (val > adjustedToggleWidth - startInset) {
            return adjustedToggleWidth - startInset;
        }
        return val;
    }
}
