/*
 * Holds a flat table of public static final int values keyed by name, with no methods. Every field
 * except CropOverlayView and ImageView_image is set by a literal, which makes it a constant
 * variable in the Java sense. Code that reads one of those uses the value it had when that code
 * was compiled, and the read does not initialize this class. The other two are blank finals
 * assigned in the static block, so each read goes through this class at run time.
 */
package com.edmodo.cropper;

public final class e {
    /**
     * Because this field has no initializer here, it is not a constant expression and cannot serve
     * as a switch case label.
     */
    public static final int CropOverlayView;
    public static final int ImageView_image;
    /**
     * Every value in the class, including the two set in the static block, lies between 2131623936
     * and 2131624253, well inside the int range.
     */
    public static final int action0 = 2131624241;
    public static final int action_bar = 2131624041;
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624040;
    public static final int action_bar_root = 2131624036;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131624010;
    public static final int action_bar_title = 2131624009;
    public static final int action_context_bar = 2131624042;
    public static final int action_divider = 2131624245;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624038;
    public static final int action_mode_bar_stub = 2131624037;
    public static final int action_mode_close_button = 2131624011;
    public static final int activity_chooser_view_content = 2131624012;
    public static final int adjust_height = 2131623991;
    public static final int adjust_width = 2131623992;
    public static final int alertTitle = 2131624024;
    public static final int always = 2131623996;
    public static final int auto = 2131624004;
    public static final int beginning = 2131623989;
    public static final int buttonPanel = 2131624019;
    public static final int cancel_action = 2131624242;
    public static final int checkbox = 2131624033;
    public static final int chronometer = 2131624248;
    public static final int collapseActionView = 2131623997;
    public static final int contentPanel = 2131624025;
    public static final int custom = 2131624031;
    public static final int customPanel = 2131624030;
    public static final int dark = 2131624005;
    public static final int decor_content_parent = 2131624039;
    public static final int default_activity_button = 2131624015;
    public static final int disableHome = 2131623954;
    public static final int edit_query = 2131624043;
    public static final int end = 2131623949;
    public static final int end_padder = 2131624253;
    public static final int expand_activities_button = 2131624013;
    public static final int expanded_menu = 2131624032;
    public static final int flpush_notification = 2131623940;
    public static final int home = 2131623941;
    public static final int homeAsUp = 2131623955;
    public static final int icon = 2131624017;
    public static final int icon_only = 2131624001;
    public static final int ifRoom = 2131623998;
    public static final int image = 2131624014;
    public static final int info = 2131624252;
    public static final int light = 2131624006;
    public static final int line1 = 2131624246;
    public static final int line3 = 2131624250;
    public static final int listMode = 2131623951;
    public static final int list_item = 2131624016;
    public static final int media_actions = 2131624244;
    public static final int middle = 2131623990;
    public static final int multiply = 2131623976;
    public static final int never = 2131623999;
    public static final int none = 2131623956;
    public static final int normal = 2131623952;
    public static final int notifi_big_img = 2131624176;
    public static final int notifi_big_layout = 2131624175;
    public static final int notifi_big_title = 2131624177;
    public static final int notification_push_content = 2131624179;
    public static final int notification_push_icon = 2131624174;
    public static final int notification_push_title = 2131624178;
    public static final int off = 2131623985;
    public static final int on = 2131623986;
    public static final int onTouch = 2131623987;
    public static final int parentPanel = 2131624021;
    public static final int progress_circular = 2131623943;
    public static final int progress_horizontal = 2131623944;
    public static final int radio = 2131624035;
    public static final int screen = 2131623977;
    public static final int scrollIndicatorDown = 2131624029;
    public static final int scrollIndicatorUp = 2131624026;
    public static final int scrollView = 2131624027;
    public static final int search_badge = 2131624045;
    public static final int search_bar = 2131624044;
    public static final int search_button = 2131624046;
    public static final int search_close_btn = 2131624051;
    public static final int search_edit_frame = 2131624047;
    public static final int search_go_btn = 2131624053;
    public static final int search_mag_icon = 2131624048;
    public static final int search_plate = 2131624049;
    public static final int search_src_text = 2131624050;
    public static final int search_voice_btn = 2131624054;
    public static final int select_dialog_listview = 2131624055;
    public static final int shortcut = 2131624034;
    public static final int showCustom = 2131623957;
    public static final int showHome = 2131623958;
    public static final int showTitle = 2131623959;
    public static final int spacer = 2131624020;
    public static final int split_action_bar = 2131623945;
    public static final int src_atop = 2131623978;
    public static final int src_in = 2131623979;
    public static final int src_over = 2131623980;
    public static final int standard = 2131624002;
    public static final int status_bar_latest_event_content = 2131624243;
    public static final int submit_area = 2131624052;
    public static final int tabMode = 2131623953;
    public static final int text = 2131624251;
    public static final int text2 = 2131624249;
    public static final int textSpacerNoButtons = 2131624028;
    public static final int time = 2131624247;
    public static final int title = 2131624018;
    public static final int title_template = 2131624023;
    public static final int topPanel = 2131624022;
    public static final int up = 2131623946;
    public static final int useLogo = 2131623960;
    public static final int wide = 2131624003;
    public static final int withText = 2131624000;
    public static final int wrap_content = 2131623966;

    static {
        // This block runs once, when the class is initialized, before any read of these two fields
        // can complete.
        CropOverlayView = 2131624153;
        ImageView_image = 2131624152;
    }
}
