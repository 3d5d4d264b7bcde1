/*
 * Static integer ids for view resources, one per view name. The values share the upper bytes
 * 0x7f07; the lowercase names rise with their alphabetical order and leave gaps, and six uppercase
 * modifier-key names hold the lowest values.
 */
package app.host;

public final class ViewIds {
    /**
     * The list starts at 0x7f070007; values 0x7f070000 to 0x7f070005 belong to ALT through SYM,
     * declared further down.
     */
    public static final int action_bar = 0x7f070007;
    public static final int action_bar_activity_content = 0x7f070008;
    public static final int action_bar_container = 0x7f070009;
    public static final int action_bar_root = 0x7f07000a;
    public static final int action_bar_spinner = 0x7f07000b;
    public static final int action_bar_subtitle = 0x7f07000c;
    public static final int action_bar_title = 0x7f07000d;
    public static final int action_container = 0x7f07000e;
    public static final int action_context_bar = 0x7f07000f;
    public static final int action_divider = 0x7f070010;
    public static final int action_image = 0x7f070011;
    public static final int action_menu_divider = 0x7f070012;
    public static final int action_menu_presenter = 0x7f070013;
    public static final int action_mode_bar = 0x7f070014;
    public static final int action_mode_bar_stub = 0x7f070015;
    public static final int action_mode_close_button = 0x7f070016;
    public static final int action_text = 0x7f070017;
    public static final int actions = 0x7f070018;
    public static final int activity_chooser_view_content = 0x7f070019;
    public static final int add = 0x7f07001a;
    public static final int adjust_height = 0x7f07001b;
    public static final int adjust_width = 0x7f07001c;
    public static final int alertTitle = 0x7f07001d;
    /**
     * The sequence skips values here and at several later points, so neighbouring names do not
     * always differ by one.
     */
    public static final int always = 0x7f07001f;
    public static final int async = 0x7f070020;
    public static final int auto = 0x7f070021;
    public static final int batteryContainer = 0x7f070023;
    public static final int beginning = 0x7f070024;
    public static final int blocking = 0x7f070025;
    public static final int bottom = 0x7f070026;
    public static final int buttonPanel = 0x7f07002e;
    public static final int center_vertical = 0x7f070033;
    public static final int checkbox = 0x7f070034;
    public static final int chronometer = 0x7f070035;
    public static final int collapseActionView = 0x7f070038;
    public static final int content = 0x7f070044;
    public static final int contentPanel = 0x7f070045;
    public static final int custom = 0x7f070046;
    public static final int customPanel = 0x7f070047;
    public static final int dark = 0x7f070048;
    public static final int decor_content_parent = 0x7f070049;
    public static final int default_activity_button = 0x7f07004a;
    public static final int disableHome = 0x7f07004b;
    public static final int edit_query = 0x7f07004d;
    public static final int end = 0x7f07004e;
    public static final int expand_activities_button = 0x7f070050;
    public static final int expanded_menu = 0x7f070051;
    public static final int forever = 0x7f070055;
    public static final int group_divider = 0x7f070056;
    public static final int home = 0x7f070057;
    public static final int homeAsUp = 0x7f070058;
    public static final int icon = 0x7f070059;
    public static final int icon_group = 0x7f07005a;
    public static final int icon_only = 0x7f07005b;
    public static final int ifRoom = 0x7f07005c;
    public static final int image = 0x7f07005d;
    public static final int info = 0x7f07005e;
    public static final int italic = 0x7f070060;
    public static final int layout = 0x7f070062;
    public static final int layout2 = 0x7f070063;
    public static final int left = 0x7f070064;
    public static final int light = 0x7f070065;
    public static final int line1 = 0x7f070066;
    public static final int line3 = 0x7f070067;
    public static final int listMode = 0x7f070068;
    public static final int list_item = 0x7f070069;
    public static final int message = 0x7f07006b;
    public static final int middle = 0x7f07006c;
    public static final int multiply = 0x7f07006d;
    public static final int never = 0x7f07006e;
    public static final int none = 0x7f070070;
    public static final int normal = 0x7f070071;
    /**
     * The next value, 0x7f070073, belongs to notification_image, which is assigned in the static
     * block instead of here.
     */
    public static final int notification_background = 0x7f070072;
    /**
     * 0x7f070076 and 0x7f070077 are taken by notification_text and notification_title, so the
     * entry after notification_main_column_container jumps to 0x7f07007a.
     */
    public static final int notification_main_column = 0x7f070074;
    public static final int notification_main_column_container = 0x7f070075;
    public static final int parentPanel = 0x7f07007a;
    public static final int progress_circular = 0x7f07007c;
    public static final int progress_horizontal = 0x7f07007d;
    public static final int radio = 0x7f07007e;
    public static final int right = 0x7f07007f;
    public static final int right_icon = 0x7f070080;
    public static final int right_side = 0x7f070081;
    public static final int screen = 0x7f070082;
    public static final int scrollIndicatorDown = 0x7f070083;
    public static final int scrollIndicatorUp = 0x7f070084;
    public static final int scrollView = 0x7f070085;
    public static final int search_badge = 0x7f070086;
    public static final int search_bar = 0x7f070087;
    public static final int search_button = 0x7f070088;
    public static final int search_close_btn = 0x7f070089;
    public static final int search_edit_frame = 0x7f07008a;
    public static final int search_go_btn = 0x7f07008b;
    public static final int search_mag_icon = 0x7f07008c;
    public static final int search_plate = 0x7f07008d;
    public static final int search_src_text = 0x7f07008e;
    public static final int search_voice_btn = 0x7f07008f;
    public static final int select_dialog_listview = 0x7f070090;
    public static final int shortcut = 0x7f070091;
    public static final int showCustom = 0x7f070092;
    public static final int showHome = 0x7f070093;
    public static final int showTitle = 0x7f070094;
    public static final int spacer = 0x7f070096;
    public static final int split_action_bar = 0x7f070097;
    public static final int src_atop = 0x7f070098;
    public static final int src_in = 0x7f070099;
    public static final int src_over = 0x7f07009a;
    public static final int standard = 0x7f07009b;
    public static final int start = 0x7f07009c;
    public static final int submenuarrow = 0x7f07009e;
    public static final int submit_area = 0x7f07009f;
    public static final int tabMode = 0x7f0700a0;
    public static final int tag_transition_group = 0x7f0700a1;
    public static final int tag_unhandled_key_event_manager = 0x7f0700a2;
    public static final int tag_unhandled_key_listeners = 0x7f0700a3;
    public static final int text = 0x7f0700a4;
    public static final int text2 = 0x7f0700a5;
    public static final int textSpacerNoButtons = 0x7f0700a6;
    public static final int textSpacerNoTitle = 0x7f0700a7;
    public static final int time = 0x7f0700a8;
    public static final int title = 0x7f0700a9;
    public static final int titleDividerNoCustom = 0x7f0700aa;
    public static final int title_template = 0x7f0700ab;
    public static final int top = 0x7f0700ac;
    public static final int topPanel = 0x7f0700ad;
    public static final int uniform = 0x7f0700ae;
    public static final int up = 0x7f0700b1;
    public static final int useLogo = 0x7f0700b2;
    public static final int wide = 0x7f0700b3;
    public static final int withText = 0x7f0700b4;
    public static final int wrap_content = 0x7f0700b5;
    /**
     * These three names are blank finals assigned in the static block, so they are not
     * compile-time constants and are read when they are used rather than copied into other
     * classes.
     */
    public static final int notification_image;
    public static final int notification_text;
    public static final int notification_title;

    /**
     * The uppercase names hold the lowest values in the range even though they are declared last.
     */
    public static final int ALT = 0x7f070000;
    public static final int CTRL = 0x7f070001;
    public static final int FUNCTION = 0x7f070002;
    public static final int META = 0x7f070003;
    public static final int SHIFT = 0x7f070004;
    public static final int SYM = 0x7f070005;

    static {
        // Each of the three blank finals is assigned exactly once here, during class
        // initialization, as the language requires.
        notification_image = 0x7f070073;
        notification_text = 0x7f070076;
        notification_title = 0x7f070077;
    }
}
