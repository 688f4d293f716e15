/*
 * Gives each name a fixed int identifier as public static final int constants, with no state,
 * methods or call order. The 71 values are distinct and cover 2131296256 through 2131296326
 * without a gap, a block apart from the color, drawable and integer constants. Code that reads
 * them gets the literal compiled in, so a changed value reaches a caller only after that caller is
 * recompiled.
 */
package com.talvaria.android.app;

/**
 * Final and static-only: the implicit public constructor exists, but an instance holds no data.
 */
public final class DimenResources {
  /**
   * The first 18 values, 2131296256 through 2131296273, are scattered across the names in no name
   * order; for example this constant takes 2131296268 while the next takes 2131296257.
   */
  public static final int abc_action_bar_content_inset_material = 2131296268;
  public static final int abc_action_bar_default_height_material = 2131296257;
  public static final int abc_action_bar_default_padding_material = 2131296258;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131296272;
  public static final int abc_action_bar_navigation_padding_start_material = 2131296269;
  public static final int abc_action_bar_overflow_padding_end_material = 2131296270;
  /**
   * Value 2131296273 closes the scattered block; from abc_action_bar_stacked_max_height on, values
   * rise by one in name order, stepping over any name that holds a scattered value.
   */
  public static final int abc_action_bar_overflow_padding_start_material = 2131296273;
  public static final int abc_action_bar_progress_bar_size = 2131296259;
  public static final int abc_action_bar_stacked_max_height = 2131296274;
  public static final int abc_action_bar_stacked_tab_max_width = 2131296275;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296276;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131296277;
  public static final int abc_action_button_min_height_material = 2131296278;
  public static final int abc_action_button_min_width_material = 2131296279;
  public static final int abc_action_button_min_width_overflow_material = 2131296280;
  /**
   * Holds the class's lowest value, 2131296256, though it sits mid-way through the alphabetical
   * list.
   */
  public static final int abc_alert_dialog_button_bar_height = 2131296256;
  public static final int abc_button_inset_horizontal_material = 2131296281;
  public static final int abc_button_inset_vertical_material = 2131296282;
  public static final int abc_button_padding_horizontal_material = 2131296283;
  public static final int abc_button_padding_vertical_material = 2131296284;
  public static final int abc_config_prefDialogWidth = 2131296262;
  public static final int abc_control_corner_material = 2131296285;
  public static final int abc_control_inset_material = 2131296286;
  public static final int abc_control_padding_material = 2131296287;
  public static final int abc_dialog_list_padding_vertical_material = 2131296288;
  public static final int abc_dialog_min_width_major = 2131296289;
  public static final int abc_dialog_min_width_minor = 2131296290;
  public static final int abc_dialog_padding_material = 2131296291;
  public static final int abc_dialog_padding_top_material = 2131296292;
  public static final int abc_disabled_alpha_material_dark = 2131296293;
  public static final int abc_disabled_alpha_material_light = 2131296294;
  public static final int abc_dropdownitem_icon_width = 2131296295;
  public static final int abc_dropdownitem_text_padding_left = 2131296296;
  public static final int abc_dropdownitem_text_padding_right = 2131296297;
  public static final int abc_edit_text_inset_bottom_material = 2131296298;
  public static final int abc_edit_text_inset_horizontal_material = 2131296299;
  public static final int abc_edit_text_inset_top_material = 2131296300;
  public static final int abc_floating_window_z = 2131296301;
  public static final int abc_list_item_padding_horizontal_material = 2131296302;
  public static final int abc_panel_menu_list_width = 2131296303;
  public static final int abc_search_view_preferred_width = 2131296304;
  /**
   * This constant and abc_switch_padding keep scattered values 2131296263 and 2131296271, so the
   * rising run jumps from 2131296304 just above straight to 2131296305 on
   * abc_text_size_body_1_material.
   */
  public static final int abc_search_view_text_min_width = 2131296263;
  public static final int abc_switch_padding = 2131296271;
  public static final int abc_text_size_body_1_material = 2131296305;
  public static final int abc_text_size_body_2_material = 2131296306;
  public static final int abc_text_size_button_material = 2131296307;
  public static final int abc_text_size_caption_material = 2131296308;
  public static final int abc_text_size_display_1_material = 2131296309;
  public static final int abc_text_size_display_2_material = 2131296310;
  public static final int abc_text_size_display_3_material = 2131296311;
  public static final int abc_text_size_display_4_material = 2131296312;
  public static final int abc_text_size_headline_material = 2131296313;
  public static final int abc_text_size_large_material = 2131296314;
  public static final int abc_text_size_medium_material = 2131296315;
  public static final int abc_text_size_menu_material = 2131296316;
  public static final int abc_text_size_small_material = 2131296317;
  public static final int abc_text_size_subhead_material = 2131296318;
  /**
   * The two _toolbar text sizes hold scattered values 2131296260 and 2131296261, so the rising run
   * passes from 2131296318 to 2131296319 across them and then to 2131296320.
   */
  public static final int abc_text_size_subtitle_material_toolbar = 2131296260;
  public static final int abc_text_size_title_material = 2131296319;
  public static final int abc_text_size_title_material_toolbar = 2131296261;
  public static final int activity_horizontal_margin = 2131296320;
  public static final int activity_vertical_margin = 2131296321;
  /**
   * The four dialog_fixed_ sizes take the scattered values 2131296264 to 2131296267 in name order,
   * between activity_vertical_margin at 2131296321 and disabled_alpha_material_dark at 2131296322.
   */
  public static final int dialog_fixed_height_major = 2131296264;
  public static final int dialog_fixed_height_minor = 2131296265;
  public static final int dialog_fixed_width_major = 2131296266;
  public static final int dialog_fixed_width_minor = 2131296267;
  public static final int disabled_alpha_material_dark = 2131296322;
  public static final int disabled_alpha_material_light = 2131296323;
  /**
   * The highest values, up to 2131296326 on the last constant, follow name order exactly; a new
   * constant needs a value not already used in this class, or two names would compare equal as
   * ints.
   */
  public static final int event_decel_threshold = 2131296324;
  public static final int fragment_splash_logo_margin = 2131296325;
  public static final int fragment_welcome_logo_margin = 2131296326;
}
