package app.resources;

/**
 * Dimension resource ids.
 */
public final class ResDimen {
    /**
     * Each value is a compile-time constant, so every class that reads it copies the number into
     * its own bytecode. After changing a value here, every user must be recompiled or it keeps the
     * old id. 2131296257 is 0x7F090001, and every id in this class shares the upper half 0x7F09.
     */
    public static final int abc_action_bar_default_height_material = 2131296257;

    /** Padding between the sides of the action bar and embedded items. */
    public static final int abc_action_bar_default_padding_material=2131296258;

    public static final int abc_action_bar_progress_bar_size=2131296259;

    public static final int abc_config_prefDialogWidth=2131296262;

    public static final int abc_search_view_text_min_width=2131296263;

    /**
     * The ids are not listed in numeric order. This one, 0x7F090004, comes after 0x7F090007 above,
     * so neither the listing order nor the gaps in the numbering affect any lookup.
     */
    public static final int abc_text_size_subtitle_material_toolbar=2131296260;

    public static final int abc_text_size_title_material_toolbar=2131296261;

    public static final int dialog_fixed_height_major=2131296264;

    public static final int dialog_fixed_height_minor=2131296265;

    public static final int dialog_fixed_width_major=2131296266;

    public static final int dialog_fixed_width_minor=2131296267;

    public static final int abc_action_bar_icon_vertical_padding_material=2131296272;

    public static final int abc_action_bar_stacked_max_height=2131296274;

    /** Maximum width for a stacked action bar tab. */
    public static final int abc_action_bar_stacked_tab_max_width=2131296275;

    /** Bottom margin for text in a stacked ActionBar. */
    public static final int abc_action_bar_subtitle_bottom_margin_material=2131296276;

    /** Top margin for text in a stacked ActionBar. */
    public static final int abc_action_bar_subtitle_top_margin_material=2131296277;

    /** Minimum height for a button in an action bar. */
    public static final int abc_action_button_min_height_material=2131296278;

    /** Minimum width for an action button in the ActionBar. */
    public static final int abc_action_button_min_width_material=2131296279;

    public static final int abc_action_button_min_width_overflow_material=2131296280;

    /** Inset for material controls */
    public static final int abc_control_inset_material=2131296286;

    /** Padding for material controls */
    public static final int abc_control_padding_material=2131296287;

    public static final int abc_dropdownitem_icon_width=2131296295;

    public static final int abc_dropdownitem_text_padding_left=2131296296;

    public static final int abc_dropdownitem_text_padding_right=2131296297;

    public static final int abc_panel_menu_list_width=2131296303;

    public static final int abc_search_view_preferred_width=2131296304;

    public static final int abc_text_size_body_1_material=2131296305;

    public static final int abc_text_size_body_2_material=2131296306;

    public static final int abc_text_size_button_material=2131296307;

    public static final int abc_text_size_caption_material=2131296308;

    public static final int abc_text_size_display_1_material=2131296309;

    public static final int abc_text_size_display_2_material=2131296310;

    public static final int abc_text_size_display_3_material=2131296311;

    public static final int abc_text_size_display_4_material=2131296312;

    public static final int abc_text_size_headline_material=2131296313;

    public static final int abc_text_size_large_material=2131296314;

    public static final int abc_text_size_medium_material=2131296315;

    public static final int abc_text_size_menu_material=2131296316;

    public static final int abc_text_size_small_material=2131296317;

    public static final int abc_text_size_subhead_material=2131296318;

    public static final int abc_text_size_title_material=2131296319;

    /** Alpha levels for disabled UI elements. */
    public static final int disabled_alpha_material_dark=2131296322;

    /**
     * Every id here must differ from the others. Two names sharing one value would resolve to the
     * same resource.
     */
    public static final int disabled_alpha_material_light=2131296323;
}
