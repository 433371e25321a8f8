/*
 * Int constants naming color resources, one per field, in alphabetical order by name. Where a name
 * has dark and light variants, the two sit side by side. CustomToggle reads two of them through
 * getCompatColor as its default line colors.
 */
package com.rendalia;

/**
 * Every field is a compile-time constant, so javac copies each value into the classes that read
 * it. A changed value reaches those classes only when they are recompiled.
 */
public final class ColorResources
{
    public static final int abc_background_cache_hint_selector_material_dark = 2131558557;
    public static final int abc_background_cache_hint_selector_material_light = 2131558558;
    public static final int abc_color_highlight_material = 2131558559;
    public static final int abc_input_method_navigation_guard = 2131558400;
    public static final int abc_primary_text_disable_only_material_dark = 2131558560;
    public static final int abc_primary_text_disable_only_material_light = 2131558561;
    public static final int abc_primary_text_material_dark = 2131558562;
    public static final int abc_primary_text_material_light = 2131558563;
    public static final int abc_search_url_text = 2131558564;
    public static final int abc_search_url_text_normal = 2131558401;
    public static final int abc_search_url_text_pressed = 2131558402;
    public static final int abc_search_url_text_selected = 2131558403;
    public static final int abc_secondary_text_material_dark = 2131558565;
    public static final int abc_secondary_text_material_light = 2131558566;
    public static final int accent_material_dark = 2131558404;
    public static final int accent_material_light = 2131558405;
    public static final int background_floating_material_dark = 2131558436;
    public static final int background_floating_material_light = 2131558437;
    public static final int background_material_dark = 2131558438;
    public static final int background_material_light = 2131558439;
    public static final int bright_foreground_disabled_material_dark = 2131558445;
    public static final int bright_foreground_disabled_material_light = 2131558446;
    public static final int bright_foreground_inverse_material_dark = 2131558447;
    public static final int bright_foreground_inverse_material_light = 2131558448;
    public static final int bright_foreground_material_dark = 2131558449;
    public static final int bright_foreground_material_light = 2131558450;
    /**
     * Default color for the checked part of the line. getCompatColor passes it to
     * Resources.getColor, which throws Resources.NotFoundException when no color resource has this
     * id.
     */
    public static final int bright_turquoise = 2131558451;
    public static final int button_material_dark = 2131558452;
    public static final int button_material_light = 2131558453;
    public static final int dim_foreground_disabled_material_dark = 2131558495;
    public static final int dim_foreground_disabled_material_light = 2131558496;
    public static final int dim_foreground_material_dark = 2131558497;
    public static final int dim_foreground_material_light = 2131558498;
    /**
     * Default color for the unchecked part of the line, looked up the same way.
     */
    public static final int dusty_gray = 2131558500;
    public static final int foreground_material_dark = 2131558503;
    public static final int foreground_material_light = 2131558504;
    public static final int highlighted_text_material_dark = 2131558506;
    public static final int highlighted_text_material_light = 2131558507;
    public static final int hint_foreground_material_dark = 2131558508;
    public static final int hint_foreground_material_light = 2131558509;
    public static final int material_blue_grey_800 = 2131558510;
    public static final int material_blue_grey_900 = 2131558511;
    public static final int material_blue_grey_950 = 2131558512;
    public static final int material_deep_teal_200 = 2131558513;
    public static final int material_deep_teal_500 = 2131558514;
    public static final int material_grey_100 = 2131558515;
    public static final int material_grey_300 = 2131558516;
    /**
     * Names sort as text, so grey_50 comes after grey_300 rather than before grey_100.
     */
    public static final int material_grey_50 = 2131558517;
    public static final int material_grey_600 = 2131558518;
    public static final int material_grey_800 = 2131558519;
    public static final int material_grey_850 = 2131558520;
    public static final int material_grey_900 = 2131558521;
    public static final int primary_dark_material_dark = 2131558534;
    public static final int primary_dark_material_light = 2131558535;
    public static final int primary_material_dark = 2131558536;
    public static final int primary_material_light = 2131558537;
    public static final int primary_text_default_material_dark = 2131558538;
    public static final int primary_text_default_material_light = 2131558539;
    public static final int primary_text_disabled_material_dark = 2131558540;
    public static final int primary_text_disabled_material_light = 2131558541;
    public static final int ripple_material_dark = 2131558542;
    public static final int ripple_material_light = 2131558543;
    public static final int secondary_text_default_material_dark = 2131558544;
    public static final int secondary_text_default_material_light = 2131558545;
    public static final int secondary_text_disabled_material_dark = 2131558546;
    public static final int secondary_text_disabled_material_light = 2131558547;
    public static final int switch_thumb_disabled_material_dark = 2131558550;
    public static final int switch_thumb_disabled_material_light = 2131558551;
    public static final int switch_thumb_material_dark = 2131558571;
    public static final int switch_thumb_material_light = 2131558572;
    public static final int switch_thumb_normal_material_dark = 2131558552;
    public static final int switch_thumb_normal_material_light = 2131558553;
    public static final int white = 2131558556;
}
