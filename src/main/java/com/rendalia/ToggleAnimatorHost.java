/*
 * Lets ThumbDragger read and move the thumb of one CustomToggle, and reports state changes to the
 * toggle's listener when one is set.
 */
package com.rendalia;

class ToggleAnimatorHost implements ToggleHost
{
    final CustomToggle toggle;

    ToggleAnimatorHost(CustomToggle toggle)
    {
        this.toggle = toggle;
    }

    @Override
    public float getThumbPosition()
    {
        return toggle.thumbX;
    }

    @Override
    public void setThumbPosition(float position, boolean on)
    {
        // Compared first so the icon is reloaded only when the state flips, not on each position
        // update.
        if (toggle.checkedState != on)
        {
            toggle.checkedState = on;
            toggle.updateThumbBitmap();
        }
        toggle.thumbX = position;
    }

    @Override
    public void setToggleState(CustomToggle customToggle, boolean on)
    {
        if (toggle.onCheckChangedListener != null)
        {
            toggle.onCheckChangedListener.onCheckChanged(customToggle, on);
        }
    }

    @Override
    public CustomToggle getToggle()
    {
        return toggle;
    }
}
