/*
 * Notified through ToggleAnimatorHost.setToggleState with the toggle and its new state.
 */
package com.rendalia;

public interface OnCheckChangedListener
{
    void onCheckChanged(CustomToggle customToggle, boolean on);
}
