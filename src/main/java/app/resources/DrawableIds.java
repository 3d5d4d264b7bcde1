/*
 * Gives each of 144 names a fixed int identifier, with no methods. The values form one unbroken
 * run that climbs by one per entry in the order the names are listed, and that order is sorted by
 * character code. Every entry except not_i is a compile-time constant set at its declaration.
 * not_i is a blank final that the static initializer fills in, so it keeps its slot in the run
 * without being a constant expression.
 */
package app.resources;

public final class DrawableIds {

    /**
     * The run starts here. Any entry's value is this base plus its zero-based position in the
     * list, so app_banner, the 85th entry, is 2131099648 + 84 = 2131099732.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131099648;
    public static final int abc_action_bar_item_background_material = 2131099649;
    public static final int abc_btn_borderless_material = 2131099650;
    public static final int abc_btn_check_material = 2131099651;
    /**
     * Numeric suffixes are compared character by character like the rest of the name, so _000
     * sorts before _015 and takes the lower value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131099652;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131099653;
    public static final int abc_btn_colored_material = 2131099654;
    public static final int abc_btn_default_mtrl_shape = 2131099655;
    public static final int abc_btn_radio_material = 2131099656;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131099657;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131099658;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099659;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099660;
    public static final int abc_cab_background_internal_bg = 2131099661;
    public static final int abc_cab_background_top_material = 2131099662;
    public static final int abc_cab_background_top_mtrl_alpha = 2131099663;
    public static final int abc_control_background_material = 2131099664;
    public static final int abc_dialog_material_background = 2131099665;
    public static final int abc_edit_text_material = 2131099666;
    public static final int abc_ic_ab_back_material = 2131099667;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131099668;
    public static final int abc_ic_clear_material = 2131099669;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099670;
    public static final int abc_ic_go_search_api_material = 2131099671;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099672;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131099673;
    public static final int abc_ic_menu_overflow_material = 2131099674;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099675;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099676;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131099677;
    public static final int abc_ic_search_api_material = 2131099678;
    public static final int abc_ic_star_black_16dp = 2131099679;
    public static final int abc_ic_star_black_36dp = 2131099680;
    public static final int abc_ic_star_black_48dp = 2131099681;
    public static final int abc_ic_star_half_black_16dp = 2131099682;
    public static final int abc_ic_star_half_black_36dp = 2131099683;
    public static final int abc_ic_star_half_black_48dp = 2131099684;
    public static final int abc_ic_voice_search_api_material = 2131099685;
    public static final int abc_item_background_holo_dark = 2131099686;
    public static final int abc_item_background_holo_light = 2131099687;
    public static final int abc_list_divider_material = 2131099688;
    public static final int abc_list_divider_mtrl_alpha = 2131099689;
    public static final int abc_list_focused_holo = 2131099690;
    public static final int abc_list_longpressed_holo = 2131099691;
    public static final int abc_list_pressed_holo_dark = 2131099692;
    public static final int abc_list_pressed_holo_light = 2131099693;
    public static final int abc_list_selector_background_transition_holo_dark = 2131099694;
    public static final int abc_list_selector_background_transition_holo_light = 2131099695;
    public static final int abc_list_selector_disabled_holo_dark = 2131099696;
    public static final int abc_list_selector_disabled_holo_light = 2131099697;
    public static final int abc_list_selector_holo_dark = 2131099698;
    public static final int abc_list_selector_holo_light = 2131099699;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099700;
    public static final int abc_popup_background_mtrl_mult = 2131099701;
    public static final int abc_ratingbar_indicator_material = 2131099702;
    public static final int abc_ratingbar_material = 2131099703;
    public static final int abc_ratingbar_small_material = 2131099704;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131099705;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099706;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099707;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131099708;
    public static final int abc_scrubber_track_mtrl_alpha = 2131099709;
    public static final int abc_seekbar_thumb_material = 2131099710;
    public static final int abc_seekbar_tick_mark_material = 2131099711;
    public static final int abc_seekbar_track_material = 2131099712;
    public static final int abc_spinner_mtrl_am_alpha = 2131099713;
    public static final int abc_spinner_textfield_background_material = 2131099714;
    public static final int abc_switch_thumb_material = 2131099715;
    public static final int abc_switch_track_mtrl_alpha = 2131099716;
    public static final int abc_tab_indicator_material = 2131099717;
    public static final int abc_tab_indicator_mtrl_alpha = 2131099718;
    public static final int abc_text_cursor_material = 2131099719;
    /**
     * The underscore sorts before letters, so the abc_text_ names come before the abc_textfield_
     * names, and the values follow that order.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131099720;
    public static final int abc_text_select_handle_left_mtrl_light = 2131099721;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131099722;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131099723;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131099724;
    public static final int abc_text_select_handle_right_mtrl_light = 2131099725;
    public static final int abc_textfield_activated_mtrl_alpha = 2131099726;
    public static final int abc_textfield_default_mtrl_alpha = 2131099727;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131099728;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131099729;
    public static final int abc_textfield_search_material = 2131099730;
    public static final int abc_vector_test = 2131099731;
    /**
     * Sorting compares whole names, so app_banner falls between the abc_ entries and the com_
     * entries and takes the next value in the run.
     */
    public static final int app_banner = 2131099732;
    /**
     * The numbering continues straight from the previous entry; a change of prefix neither
     * restarts nor skips a value.
     */
    public static final int com_facebook_auth_dialog_background = 2131099733;
    public static final int com_facebook_auth_dialog_cancel_background = 2131099734;
    public static final int com_facebook_auth_dialog_header_background = 2131099735;
    public static final int com_facebook_button_background = 2131099736;
    public static final int com_facebook_button_icon = 2131099737;
    public static final int com_facebook_button_like_background = 2131099738;
    public static final int com_facebook_button_like_icon_selected = 2131099739;
    public static final int com_facebook_button_send_background = 2131099740;
    public static final int com_facebook_button_send_icon_blue = 2131099741;
    public static final int com_facebook_button_send_icon_white = 2131099742;
    public static final int com_facebook_close = 2131099743;
    public static final int com_facebook_favicon_blue = 2131099744;
    public static final int com_facebook_profile_picture_blank_portrait = 2131099745;
    public static final int com_facebook_profile_picture_blank_square = 2131099746;
    public static final int com_facebook_send_button_icon = 2131099747;
    public static final int com_facebook_tooltip_black_background = 2131099748;
    public static final int com_facebook_tooltip_black_bottomnub = 2131099749;
    public static final int com_facebook_tooltip_black_topnub = 2131099750;
    public static final int com_facebook_tooltip_black_xout = 2131099751;
    public static final int com_facebook_tooltip_blue_background = 2131099752;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131099753;
    public static final int com_facebook_tooltip_blue_topnub = 2131099754;
    public static final int com_facebook_tooltip_blue_xout = 2131099755;
    /**
     * common_ follows com_ because the underscore after com sorts before the m of common.
     */
    public static final int common_full_open_on_phone = 2131099756;
    public static final int common_google_signin_btn_icon_dark = 2131099757;
    public static final int common_google_signin_btn_icon_dark_focused = 2131099758;
    public static final int common_google_signin_btn_icon_dark_normal = 2131099759;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131099760;
    public static final int common_google_signin_btn_icon_disabled = 2131099761;
    public static final int common_google_signin_btn_icon_light = 2131099762;
    public static final int common_google_signin_btn_icon_light_focused = 2131099763;
    public static final int common_google_signin_btn_icon_light_normal = 2131099764;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131099765;
    public static final int common_google_signin_btn_text_dark = 2131099766;
    public static final int common_google_signin_btn_text_dark_focused = 2131099767;
    public static final int common_google_signin_btn_text_dark_normal = 2131099768;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131099769;
    public static final int common_google_signin_btn_text_disabled = 2131099770;
    public static final int common_google_signin_btn_text_light = 2131099771;
    public static final int common_google_signin_btn_text_light_focused = 2131099772;
    public static final int common_google_signin_btn_text_light_normal = 2131099773;
    public static final int common_google_signin_btn_text_light_normal_background = 2131099774;
    public static final int googleg_disabled_color_18 = 2131099775;
    public static final int googleg_standard_color_18 = 2131099776;
    /**
     * Declared without an initializer, so the compiler requires the static block below to assign
     * it exactly once. Unlike its neighbours it is not a constant expression. Code in other
     * classes therefore reads this field at run time instead of having the number inlined, and the
     * field cannot be used as a switch case label.
     */
    public static final int not_i;
    /**
     * not_ sorts before noti because of the underscore, which is why not_i holds the value just
     * below this one.
     */
    public static final int notification_action_background = 2131099778;
    public static final int notification_bg = 2131099779;
    public static final int notification_bg_low = 2131099780;
    public static final int notification_bg_low_normal = 2131099781;
    public static final int notification_bg_low_pressed = 2131099782;
    public static final int notification_bg_normal = 2131099783;
    public static final int notification_bg_normal_pressed = 2131099784;
    public static final int notification_icon_background = 2131099785;
    public static final int notification_template_icon_bg = 2131099786;
    public static final int notification_template_icon_low_bg = 2131099787;
    public static final int notification_tile_bg = 2131099788;
    public static final int notify_panel_notification_icon_bg = 2131099789;
    public static final int tooltip_frame_dark = 2131099790;
    /**
     * Last value in the run: 2131099648 + 143 = 2131099791, for 144 entries in all.
     */
    public static final int tooltip_frame_light = 2131099791;

    static {
        // 2131099777 fills the slot between googleg_standard_color_18 and
        // notification_action_background, keeping the run unbroken; any other number would either
        // duplicate another entry or break the run. This assignment runs during class
        // initialization. Reads of the constant fields from other classes are inlined at compile
        // time and do not trigger that initialization, while the first read of not_i does.
        not_i = 2131099777;
    }
}
