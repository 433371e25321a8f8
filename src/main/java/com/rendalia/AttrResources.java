package com.rendalia;

import com.dalneno.instawallpaper.R;

/**
 * CustomToggle's attributes, from the declare-styleable in res/values/attrs.xml.
 */
public final class AttrResources
{
    public static final int[] CustomToggle = R.styleable.CustomToggle;
    public static final int CustomToggle_iconChecked = R.styleable.CustomToggle_iconChecked;
    public static final int CustomToggle_iconUnChecked = R.styleable.CustomToggle_iconUnChecked;
    public static final int CustomToggle_lineCheckedColor = R.styleable.CustomToggle_lineCheckedColor;
    public static final int CustomToggle_lineUnCheckedColor = R.styleable.CustomToggle_lineUnCheckedColor;
    public static final int CustomToggle_isChecked = R.styleable.CustomToggle_isChecked;
}
