package com.rendalia;

import com.dalneno.instawallpaper.R;

/**
 * CustomToggle's default thumb icons: checked and unchecked.
 */
public final class DrawableResources
{
    public static final int circle = R.drawable.circle;
    public static final int circle_off = R.drawable.circle_off;
}
