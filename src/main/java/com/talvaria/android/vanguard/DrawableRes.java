/*
 * Gives each name a fixed int constant, all sharing the 0x7f02 upper half and ranging from
 * 0x7f020002 to 0x7f020084. The fields are listed in ASCII name order, and their values rise in
 * that same order, so a larger value always belongs to a name that sorts later. Each field is a
 * compile-time constant, so any class that reads one gets the number copied into its own compiled
 * code when that class is compiled, and changing a value here means recompiling those classes. The
 * class has no methods and no mutable state.
 */
package com.talvaria.android.vanguard;

/**
 * Declared final, so it cannot be subclassed. With no constructor declared, the implicit public
 * one still exists, but an instance would carry no data because every member is static.
 */
public final class DrawableRes {
    /**
     * Values step by one in most places but skip some numbers, for example from 0x7f020004
     * straight to 0x7f020006. Because of this, a name's position in this list cannot be turned
     * into its value by counting lines.
     */
    public static final int abc_btn_check_material = 0x7f020002;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004;
    public static final int abc_btn_radio_material = 0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
    /**
     * The numeric suffixes are part of the names and compare as text, so 00001 sorts before 00012
     * and gets the smaller value, 0x7f02000b, against 0x7f02000c.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c;
    public static final int abc_cab_background_internal_bg = 0x7f02000d;
    public static final int abc_cab_background_top_material = 0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f;
    public static final int abc_edit_text_material = 0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e;
    public static final int abc_item_background_holo_dark = 0x7f02001f;
    public static final int abc_item_background_holo_light = 0x7f020020;
    public static final int abc_list_divider_mtrl_alpha = 0x7f020021;
    public static final int abc_list_focused_holo = 0x7f020022;
    public static final int abc_list_longpressed_holo = 0x7f020023;
    public static final int abc_list_pressed_holo_dark = 0x7f020024;
    public static final int abc_list_pressed_holo_light = 0x7f020025;
    /**
     * Long names still follow plain character order: background_transition sorts before disabled,
     * which sorts before the bare holo forms. That gives 0x7f020026 and 0x7f020027 for the
     * transitions, ahead of 0x7f02002a and 0x7f02002b.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020028;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020029;
    public static final int abc_list_selector_holo_dark = 0x7f02002a;
    public static final int abc_list_selector_holo_light = 0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c;
    public static final int abc_popup_background_mtrl_mult = 0x7f02002d;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f;
    public static final int abc_switch_thumb_material = 0x7f020031;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020032;
    public static final int abc_tab_indicator_material = 0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020034;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020039;
    public static final int abc_textfield_search_material = 0x7f02003a;
    public static final int bubble_mask = 0x7f020040;
    public static final int bubble_shadow = 0x7f020041;
    public static final int common_full_open_on_phone = 0x7f020042;
    public static final int common_ic_googleplayservices = 0x7f020043;
    /**
     * The twenty-four common_signin_btn entries form one unbroken run from 0x7f020044 to
     * 0x7f02005b (0x5b minus 0x44 plus one is 24). The icon variants come first because icon sorts
     * before text. Within each half, the state word decides the order, and dark precedes light.
     */
    public static final int common_signin_btn_icon_dark = 0x7f020044;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f020045;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020046;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020047;
    public static final int common_signin_btn_icon_disabled_light = 0x7f020048;
    public static final int common_signin_btn_icon_focus_dark = 0x7f020049;
    public static final int common_signin_btn_icon_focus_light = 0x7f02004a;
    public static final int common_signin_btn_icon_light = 0x7f02004b;
    public static final int common_signin_btn_icon_normal_dark = 0x7f02004c;
    public static final int common_signin_btn_icon_normal_light = 0x7f02004d;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f02004e;
    public static final int common_signin_btn_icon_pressed_light = 0x7f02004f;
    public static final int common_signin_btn_text_dark = 0x7f020050;
    public static final int common_signin_btn_text_disabled_dark = 0x7f020051;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020052;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f020053;
    public static final int common_signin_btn_text_disabled_light = 0x7f020054;
    public static final int common_signin_btn_text_focus_dark = 0x7f020055;
    public static final int common_signin_btn_text_focus_light = 0x7f020056;
    public static final int common_signin_btn_text_light = 0x7f020057;
    public static final int common_signin_btn_text_normal_dark = 0x7f020058;
    public static final int common_signin_btn_text_normal_light = 0x7f020059;
    public static final int common_signin_btn_text_pressed_dark = 0x7f02005a;
    public static final int common_signin_btn_text_pressed_light = 0x7f02005b;
    public static final int ic_action_play = 0x7f02005c;
    public static final int ic_action_stop = 0x7f02005d;
    public static final int ic_launcher = 0x7f02005f;
    public static final int ic_marker_fill_end = 0x7f020063;
    public static final int ic_marker_speed_backing = 0x7f020064;
    /**
     * The five ic_notify entries form a consecutive run, 0x7f020065 to 0x7f020069, ordered by the
     * text after ic_notify_.
     */
    public static final int ic_notify_autostart = 0x7f020065;
    public static final int ic_notify_complete = 0x7f020066;
    public static final int ic_notify_disabled_auto_start_on_wifi = 0x7f020067;
    public static final int ic_notify_recording = 0x7f020068;
    public static final int ic_notify_uploading = 0x7f020069;
    /**
     * The four ic_plusone sizes run from 0x7f02006a to 0x7f02006d in the alphabetical order
     * medium, small, standard, tall, not in order of size.
     */
    public static final int ic_plusone_medium_off_client = 0x7f02006a;
    public static final int ic_plusone_small_off_client = 0x7f02006b;
    public static final int ic_plusone_standard_off_client = 0x7f02006c;
    public static final int ic_plusone_tall_off_client = 0x7f02006d;
    public static final int powered_by_google_dark = 0x7f02006f;
    public static final int powered_by_google_light = 0x7f020070;
    public static final int selector_round_btn = 0x7f020074;
    public static final int shape_circle_default = 0x7f020079;
    public static final int shape_circle_pressed = 0x7f02007a;
    /**
     * This field has the largest value here, 0x7f020084. It shares the widget_startstop stem with
     * constants in LayoutRes and IdRes, but each of those holds a different number, so the three
     * cannot be used in place of one another.
     */
    public static final int widget_startstop_background = 0x7f020084;
}
