/*
 * Copies the thumb icon's size into the toggle and derives padding; for example, w of 40 gives 20
 * - 4 = 16. A thumbX of 0 is moved to padding.
 */
package com.rendalia;

class ToggleSizeListener implements SizeCallback
{
    final CustomToggle toggle;

    ToggleSizeListener(CustomToggle toggle)
    {
        this.toggle = toggle;
    }

    @Override
    public void onSizeKnown(int w, int h)
    {
        toggle.thumbSize = w;
        toggle.thumbHeight = h;
        toggle.padding = (w / 2) - (w / 10);
        toggle.thumbX = toggle.thumbX == 0 ? toggle.padding : toggle.thumbX;
    }
}
