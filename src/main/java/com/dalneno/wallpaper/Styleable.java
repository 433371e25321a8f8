package com.dalneno.wallpaper;

import com.dalneno.instawallpaper.R;

/**
 * Attribute arrays of the app's custom views, from the declare-styleables in res/values/attrs.xml.
 */
public final class Styleable {
    /** AboutView: [0] the row label. */
    public static final int[] about_view_style = R.styleable.AboutView;
    /** SettingView: [0] title, [1] subtitle. */
    public static final int[] settings_view_style = R.styleable.SettingView;
}
