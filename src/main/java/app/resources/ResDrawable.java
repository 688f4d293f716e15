/*
 * Maps each drawable name to a fixed int value through public static final fields. The class has
 * no methods or state, so callers only read fields. Each initializer is a compile-time constant,
 * so javac copies the value into every class that uses it, and an edited number here takes effect
 * only after those classes are recompiled too. The class is final and cannot be subclassed. Values
 * mostly rise in declaration order, but with gaps and one out-of-order pair.
 */
package app.resources;

/**
 * Drawable resource ids.
 */
public final class ResDrawable {
    /**
     * Values climb from this first entry but skip some numbers, for example 2130837509 between
     * abc_btn_check_to_on_mtrl_015 and abc_btn_radio_material, so the count of fields is smaller
     * than the span of values.
     */
    public static final int abc_btn_check_material=2130837506;

    /**
     * This entry and the _015 entry below hold adjacent values, 2130837507 and 2130837508. As
     * constants they can serve as switch case labels, where two equal values in one switch would
     * not compile.
     */
    public static final int abc_btn_check_to_on_mtrl_000=2130837507;

    public static final int abc_btn_check_to_on_mtrl_015=2130837508;

    public static final int abc_btn_radio_material=2130837510;

    public static final int abc_btn_radio_to_on_mtrl_000=2130837511;

    public static final int abc_btn_radio_to_on_mtrl_015=2130837512;

    /**
     * The two switch entries jump from 00001 to 00012 in name but differ by only one in value,
     * 2130837515 to 2130837516, so the numeric suffix in a name gives no offset.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001=2130837515;

    public static final int abc_btn_switch_to_on_mtrl_00012=2130837516;

    public static final int abc_cab_background_internal_bg=2130837517;

    public static final int abc_cab_background_top_material=2130837518;

    public static final int abc_cab_background_top_mtrl_alpha=2130837519;

    public static final int abc_edit_text_material=2130837522;

    public static final int abc_ic_ab_back_mtrl_am_alpha=2130837523;

    public static final int abc_ic_clear_mtrl_alpha=2130837524;

    public static final int abc_ic_commit_search_api_mtrl_alpha=2130837525;

    public static final int abc_ic_go_search_api_mtrl_alpha=2130837526;

    public static final int abc_ic_menu_copy_mtrl_am_alpha=2130837527;

    public static final int abc_ic_menu_cut_mtrl_alpha=2130837528;

    public static final int abc_ic_menu_moreoverflow_mtrl_alpha=2130837529;

    public static final int abc_ic_menu_paste_mtrl_am_alpha=2130837530;

    public static final int abc_ic_menu_selectall_mtrl_alpha=2130837531;

    public static final int abc_ic_menu_share_mtrl_alpha=2130837532;

    public static final int abc_ic_search_api_mtrl_alpha=2130837533;

    public static final int abc_ic_voice_search_api_mtrl_alpha=2130837534;

    public static final int abc_item_background_holo_dark=2130837535;

    public static final int abc_item_background_holo_light=2130837536;

    public static final int abc_list_divider_mtrl_alpha=2130837537;

    public static final int abc_list_focused_holo=2130837538;

    public static final int abc_list_longpressed_holo=2130837539;

    public static final int abc_list_pressed_holo_dark=2130837540;

    public static final int abc_list_pressed_holo_light=2130837541;

    public static final int abc_list_selector_background_transition_holo_dark=2130837542;

    public static final int abc_list_selector_background_transition_holo_light=2130837543;

    public static final int abc_list_selector_disabled_holo_dark=2130837544;

    public static final int abc_list_selector_disabled_holo_light=2130837545;

    public static final int abc_list_selector_holo_dark=2130837546;

    public static final int abc_list_selector_holo_light=2130837547;

    public static final int abc_menu_hardkey_panel_mtrl_mult=2130837548;

    public static final int abc_popup_background_mtrl_mult=2130837549;

    public static final int abc_spinner_mtrl_am_alpha=2130837551;

    public static final int abc_switch_thumb_material=2130837553;

    public static final int abc_switch_track_mtrl_alpha=2130837554;

    public static final int abc_tab_indicator_material=2130837555;

    public static final int abc_tab_indicator_mtrl_alpha=2130837556;

    public static final int abc_textfield_activated_mtrl_alpha=2130837558;

    public static final int abc_textfield_default_mtrl_alpha=2130837559;

    public static final int abc_textfield_search_activated_mtrl_alpha=2130837560;

    public static final int abc_textfield_search_default_mtrl_alpha=2130837561;

    public static final int abc_textfield_search_material=2130837562;

    /**
     * The common_ entries from here down to common_signin_btn_text_pressed_light form a gapless
     * run, 2130837570 through 2130837595, with one value per field in declaration order, 26 fields
     * in all.
     */
    public static final int common_full_open_on_phone=2130837570;

    public static final int common_ic_googleplayservices=2130837571;

    public static final int common_signin_btn_icon_dark=2130837572;

    public static final int common_signin_btn_icon_disabled_dark=2130837573;

    public static final int common_signin_btn_icon_disabled_focus_dark=2130837574;

    public static final int common_signin_btn_icon_disabled_focus_light=2130837575;

    public static final int common_signin_btn_icon_disabled_light=2130837576;

    public static final int common_signin_btn_icon_focus_dark=2130837577;

    public static final int common_signin_btn_icon_focus_light=2130837578;

    public static final int common_signin_btn_icon_light=2130837579;

    public static final int common_signin_btn_icon_normal_dark=2130837580;

    public static final int common_signin_btn_icon_normal_light=2130837581;

    public static final int common_signin_btn_icon_pressed_dark=2130837582;

    public static final int common_signin_btn_icon_pressed_light=2130837583;

    public static final int common_signin_btn_text_dark=2130837584;

    public static final int common_signin_btn_text_disabled_dark=2130837585;

    public static final int common_signin_btn_text_disabled_focus_dark=2130837586;

    public static final int common_signin_btn_text_disabled_focus_light=2130837587;

    public static final int common_signin_btn_text_disabled_light=2130837588;

    public static final int common_signin_btn_text_focus_dark=2130837589;

    public static final int common_signin_btn_text_focus_light=2130837590;

    public static final int common_signin_btn_text_light=2130837591;

    public static final int common_signin_btn_text_normal_dark=2130837592;

    public static final int common_signin_btn_text_normal_light=2130837593;

    public static final int common_signin_btn_text_pressed_dark=2130837594;

    public static final int common_signin_btn_text_pressed_light=2130837595;

    public static final int ic_launcher=2130837599;

    public static final int ic_marker_fill_end=2130837603;

    public static final int ic_marker_speed_backing=2130837604;

    /**
     * The four plusone entries take 2130837610 to 2130837613 in a row, after a gap from
     * ic_marker_speed_backing at 2130837604.
     */
    public static final int ic_plusone_medium_off_client=2130837610;

    public static final int ic_plusone_small_off_client=2130837611;

    public static final int ic_plusone_standard_off_client=2130837612;

    public static final int ic_plusone_tall_off_client=2130837613;

    /**
     * bubble_mask and bubble_shadow, 2130837568 and 2130837569, are declared after
     * ic_plusone_tall_off_client but sit below its value of 2130837613. Declaration order is
     * therefore not value order, and code that walks these fields by value cannot assume it.
     */
    public static final int bubble_mask=2130837568;

    public static final int bubble_shadow=2130837569;

    public static final int powered_by_google_dark=2130837615;

    public static final int powered_by_google_light=2130837616;

    public static final int selector_round_btn=2130837620;

    /**
     * The two shape_circle values are consecutive, 2130837625 and 2130837626, and sit five above
     * selector_round_btn at 2130837620.
     */
    public static final int shape_circle_default=2130837625;

    public static final int shape_circle_pressed=2130837626;
}
