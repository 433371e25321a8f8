/*
 * Gives ThumbDragger read and write access to the thumb position and a way to report a new checked
 * state.
 */
package com.rendalia;

/**
 * Host for toggle-dragging.
 */
public interface ToggleHost {
    public CustomToggle getToggle();
    public float getThumbPosition();
    public void setThumbPosition(float val, boolean toOnPos);
    public void setToggleState(CustomToggle dragViewItem, boolean isChecked);

}
