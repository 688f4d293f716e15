/*
 * Assigns each name a fixed int identifier through public static final int constants, with no
 * state, methods or required call order. Values run without a gap from 2130837504 on the first
 * constant to 2130837636 on the last, rising by exactly one per declaration, so the 133 values are
 * distinct and each equals 2130837504 plus its zero-based position. That block lies below every
 * color, dimen and integer value shown, so the four classes never share a number. Callers hold
 * compiled-in copies of these literals and see a change only once they are recompiled.
 */
package com.talvaria.android.app;

/**
 * Final, with only static members; the implicit public constructor yields an instance that carries
 * no data.
 */
public final class DrawableResources {
  /**
   * Position 0 and the base of the sequence; each following declaration adds one.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
  public static final int abc_btn_borderless_material = 2130837505;
  public static final int abc_btn_check_material = 2130837506;
  public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
  public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
  public static final int abc_btn_default_mtrl_shape = 2130837509;
  public static final int abc_btn_radio_material = 2130837510;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
  public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
  public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
  /**
   * These two names end in _00001 and _00012 yet take 2130837515 and 2130837516; digits inside a
   * name have no bearing on its value, which tracks only its position in the list.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
  public static final int abc_cab_background_internal_bg = 2130837517;
  public static final int abc_cab_background_top_material = 2130837518;
  public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
  public static final int abc_dialog_material_background_dark = 2130837520;
  public static final int abc_dialog_material_background_light = 2130837521;
  public static final int abc_edit_text_material = 2130837522;
  public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
  public static final int abc_ic_clear_mtrl_alpha = 2130837524;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
  public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
  public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
  public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
  public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
  public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
  /**
   * Dark and light variants sit next to each other, so each pair differs by one, here 2130837535
   * for the dark item background and 2130837536 for the light one.
   */
  public static final int abc_item_background_holo_dark = 2130837535;
  public static final int abc_item_background_holo_light = 2130837536;
  public static final int abc_list_divider_mtrl_alpha = 2130837537;
  public static final int abc_list_focused_holo = 2130837538;
  public static final int abc_list_longpressed_holo = 2130837539;
  public static final int abc_list_pressed_holo_dark = 2130837540;
  public static final int abc_list_pressed_holo_light = 2130837541;
  public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
  public static final int abc_list_selector_background_transition_holo_light = 2130837543;
  public static final int abc_list_selector_disabled_holo_dark = 2130837544;
  public static final int abc_list_selector_disabled_holo_light = 2130837545;
  public static final int abc_list_selector_holo_dark = 2130837546;
  public static final int abc_list_selector_holo_light = 2130837547;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
  public static final int abc_popup_background_mtrl_mult = 2130837549;
  public static final int abc_ratingbar_full_material = 2130837550;
  public static final int abc_spinner_mtrl_am_alpha = 2130837551;
  public static final int abc_spinner_textfield_background_material = 2130837552;
  public static final int abc_switch_thumb_material = 2130837553;
  public static final int abc_switch_track_mtrl_alpha = 2130837554;
  public static final int abc_tab_indicator_material = 2130837555;
  public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
  public static final int abc_text_cursor_mtrl_alpha = 2130837557;
  public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
  public static final int abc_textfield_default_mtrl_alpha = 2130837559;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
  public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
  public static final int abc_textfield_search_material = 2130837562;
  /**
   * Position 59 gives 2130837504 plus 59, which is 2130837563; the same sum checks any constant,
   * for example bg_road at position 61 is 2130837565.
   */
  public static final int bg_corner_bottomright = 2130837563;
  public static final int bg_corner_topleft = 2130837564;
  public static final int bg_road = 2130837565;
  public static final int btn_grey = 2130837566;
  public static final int btn_yellow = 2130837567;
  public static final int bubble_mask = 2130837568;
  public static final int bubble_shadow = 2130837569;
  /**
   * The common_ group runs from 2130837570 to 2130837595, 26 consecutive values; removing one name
   * leaves a hole but no clash, while adding one means choosing a value not used anywhere in this
   * class.
   */
  public static final int common_full_open_on_phone = 2130837570;
  public static final int common_ic_googleplayservices = 2130837571;
  public static final int common_signin_btn_icon_dark = 2130837572;
  public static final int common_signin_btn_icon_disabled_dark = 2130837573;
  public static final int common_signin_btn_icon_disabled_focus_dark = 2130837574;
  public static final int common_signin_btn_icon_disabled_focus_light = 2130837575;
  public static final int common_signin_btn_icon_disabled_light = 2130837576;
  public static final int common_signin_btn_icon_focus_dark = 2130837577;
  public static final int common_signin_btn_icon_focus_light = 2130837578;
  public static final int common_signin_btn_icon_light = 2130837579;
  public static final int common_signin_btn_icon_normal_dark = 2130837580;
  public static final int common_signin_btn_icon_normal_light = 2130837581;
  public static final int common_signin_btn_icon_pressed_dark = 2130837582;
  public static final int common_signin_btn_icon_pressed_light = 2130837583;
  public static final int common_signin_btn_text_dark = 2130837584;
  public static final int common_signin_btn_text_disabled_dark = 2130837585;
  public static final int common_signin_btn_text_disabled_focus_dark = 2130837586;
  public static final int common_signin_btn_text_disabled_focus_light = 2130837587;
  public static final int common_signin_btn_text_disabled_light = 2130837588;
  public static final int common_signin_btn_text_focus_dark = 2130837589;
  public static final int common_signin_btn_text_focus_light = 2130837590;
  public static final int common_signin_btn_text_light = 2130837591;
  public static final int common_signin_btn_text_normal_dark = 2130837592;
  public static final int common_signin_btn_text_normal_light = 2130837593;
  public static final int common_signin_btn_text_pressed_dark = 2130837594;
  public static final int common_signin_btn_text_pressed_light = 2130837595;
  /**
   * The abc_ and common_ prefixes end here, but the values carry on the same single-step sequence
   * at 2130837596.
   */
  public static final int ic_action_play = 2130837596;
  public static final int ic_action_stop = 2130837597;
  public static final int ic_drivermax_large = 2130837598;
  public static final int ic_launcher = 2130837599;
  public static final int ic_logo_black_large = 2130837600;
  public static final int ic_logo_black_small = 2130837601;
  public static final int ic_logo_large = 2130837602;
  public static final int ic_marker_fill_end = 2130837603;
  public static final int ic_marker_speed_backing = 2130837604;
  /**
   * Being constant expressions, these can serve as case labels in a switch, and any duplicated
   * value would then be rejected at compile time; the five ic_notify_ names stay distinct at
   * 2130837605 through 2130837609.
   */
  public static final int ic_notify_autostart = 2130837605;
  public static final int ic_notify_complete = 2130837606;
  public static final int ic_notify_disabled_auto_start_on_wifi = 2130837607;
  public static final int ic_notify_recording = 2130837608;
  public static final int ic_notify_uploading = 2130837609;
  public static final int ic_plusone_medium_off_client = 2130837610;
  public static final int ic_plusone_small_off_client = 2130837611;
  public static final int ic_plusone_standard_off_client = 2130837612;
  public static final int ic_plusone_tall_off_client = 2130837613;
  public static final int ic_settings = 2130837614;
  public static final int powered_by_google_dark = 2130837615;
  public static final int powered_by_google_light = 2130837616;
  /**
   * The selector_ names span 2130837617 to 2130837623 and the shape_ names 2130837624 to
   * 2130837635; both groups keep the alphabetical order used throughout the class.
   */
  public static final int selector_devices_text = 2130837617;
  public static final int selector_general_button = 2130837618;
  public static final int selector_record_button = 2130837619;
  public static final int selector_round_btn = 2130837620;
  public static final int selector_stop_button = 2130837621;
  public static final int selector_text_blue_grey = 2130837622;
  public static final int selector_text_blue_yellow = 2130837623;
  public static final int shape_background_white = 2130837624;
  public static final int shape_circle_default = 2130837625;
  public static final int shape_circle_pressed = 2130837626;
  public static final int shape_dialog_background = 2130837627;
  public static final int shape_drawable_editbox = 2130837628;
  public static final int shape_general_button_default = 2130837629;
  public static final int shape_general_button_disabled = 2130837630;
  public static final int shape_general_button_pressed = 2130837631;
  public static final int shape_grey_ring_default = 2130837632;
  public static final int shape_white_ring_default = 2130837633;
  public static final int shape_yellow_circle_default = 2130837634;
  public static final int shape_yellow_circle_pressed = 2130837635;
  /**
   * The last value, 2130837636, minus the base 2130837504 gives 132, the zero-based position of
   * this constant, so the one-per-declaration sequence holds to the end.
   */
  public static final int widget_startstop_background = 2130837636;
}
