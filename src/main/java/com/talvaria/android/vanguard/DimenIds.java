/*
 * Holds named int constants. All but event_decel_threshold are compile-time constants that javac
 * inlines into their readers. That one field is assigned in the static initializer, so it is read
 * from this class whenever it is used, and the first read initializes the class.
 */
package com.talvaria.android.vanguard;

public final class DimenIds {
    /**
     * The abc_ names are listed alphabetically, but their values interleave:
     * abc_action_bar_default_height_material is 2131296257, while
     * abc_action_bar_icon_vertical_padding_material, two lines below, is 2131296272.
     */
    public static final int abc_action_bar_default_height_material = 2131296257;
    public static final int abc_action_bar_default_padding_material = 2131296258;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296272;
    public static final int abc_action_bar_progress_bar_size = 2131296259;
    public static final int abc_action_bar_stacked_max_height = 2131296274;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296275;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296276;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296277;
    public static final int abc_action_button_min_height_material = 2131296278;
    public static final int abc_action_button_min_width_material = 2131296279;
    public static final int abc_action_button_min_width_overflow_material = 2131296280;
    /**
     * abc_config_prefDialogWidth, at 2131296262, drops back into the low run. That run also holds
     * the toolbar text sizes at 2131296260 and 2131296261 and abc_search_view_text_min_width at
     * 2131296263.
     */
    public static final int abc_config_prefDialogWidth = 2131296262;
    public static final int abc_control_inset_material = 2131296286;
    public static final int abc_control_padding_material = 2131296287;
    public static final int abc_dropdownitem_icon_width = 2131296295;
    public static final int abc_dropdownitem_text_padding_left = 2131296296;
    public static final int abc_dropdownitem_text_padding_right = 2131296297;
    public static final int abc_panel_menu_list_width = 2131296303;
    public static final int abc_search_view_preferred_width = 2131296304;
    public static final int abc_search_view_text_min_width = 2131296263;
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
    public static final int abc_text_size_subtitle_material_toolbar = 2131296260;
    public static final int abc_text_size_title_material = 2131296319;
    public static final int abc_text_size_title_material_toolbar = 2131296261;
    /**
     * The four dialog_fixed fields take consecutive values 2131296264 to 2131296267, continuing
     * right after 2131296263.
     */
    public static final int dialog_fixed_height_major = 2131296264;
    public static final int dialog_fixed_height_minor = 2131296265;
    public static final int dialog_fixed_width_major = 2131296266;
    public static final int dialog_fixed_width_minor = 2131296267;
    public static final int disabled_alpha_material_dark = 2131296322;
    public static final int disabled_alpha_material_light = 2131296323;
    /**
     * This is a blank final: it has no value until the static block runs. It is therefore not
     * inlined and cannot be used where Java requires a constant expression, such as a case label.
     */
    public static final int event_decel_threshold;

    static {
        // 2131296324 is one above disabled_alpha_material_light, 2131296323, which is the field
        // just before it in the listing.
        event_decel_threshold = 2131296324;
    }
}
