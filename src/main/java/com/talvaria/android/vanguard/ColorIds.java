/*
 * Holds named int constants, nearly all of them compile-time constants that javac inlines into
 * their readers. The one exception, map_route_line, is a blank final that gets its value in the
 * static initializer. Readers therefore fetch it from this class at run time, and the first such
 * read initializes the class.
 */
package com.talvaria.android.vanguard;

/**
 * No constructor is declared and every field is static, so an instance would carry no data.
 */
public final class ColorIds {
    /**
     * The first field listed, 2131624008, is far from the lowest value.
     * abc_input_method_navigation_guard, two lines down, holds 2131623936, the smallest value
     * here, so declaration order says nothing about value order.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624008;
    public static final int abc_background_cache_hint_selector_material_light = 2131624009;
    public static final int abc_input_method_navigation_guard = 2131623936;
    public static final int abc_primary_text_disable_only_material_dark = 2131624010;
    public static final int abc_primary_text_disable_only_material_light = 2131624011;
    public static final int abc_primary_text_material_dark = 2131624012;
    public static final int abc_primary_text_material_light = 2131624013;
    public static final int abc_search_url_text = 2131624014;
    public static final int abc_search_url_text_normal = 2131623937;
    public static final int abc_search_url_text_pressed = 2131623938;
    public static final int abc_search_url_text_selected = 2131623939;
    public static final int abc_secondary_text_material_dark = 2131624015;
    public static final int abc_secondary_text_material_light = 2131624016;
    public static final int accent_material_dark = 2131623941;
    public static final int accent_material_light = 2131623942;
    public static final int background_floating_material_dark = 2131623944;
    public static final int background_floating_material_light = 2131623945;
    public static final int background_material_dark = 2131623946;
    public static final int background_material_light = 2131623947;
    public static final int bg_45pc_black = 2131623948;
    public static final int bright_foreground_disabled_material_dark = 2131623949;
    public static final int bright_foreground_disabled_material_light = 2131623950;
    public static final int bright_foreground_inverse_material_dark = 2131623951;
    public static final int bright_foreground_inverse_material_light = 2131623952;
    public static final int bright_foreground_material_dark = 2131623953;
    public static final int bright_foreground_material_light = 2131623954;
    public static final int button_material_dark = 2131623955;
    public static final int button_material_light = 2131623956;
    public static final int common_action_bar_splitter = 2131623957;
    public static final int common_signin_btn_dark_text_default = 2131623958;
    public static final int common_signin_btn_dark_text_disabled = 2131623959;
    public static final int common_signin_btn_dark_text_focused = 2131623960;
    public static final int common_signin_btn_dark_text_pressed = 2131623961;
    public static final int common_signin_btn_default_background = 2131623962;
    public static final int common_signin_btn_light_text_default = 2131623963;
    public static final int common_signin_btn_light_text_disabled = 2131623964;
    public static final int common_signin_btn_light_text_focused = 2131623965;
    public static final int common_signin_btn_light_text_pressed = 2131623966;
    /**
     * common_signin_btn_text_dark and common_signin_btn_text_light, at 2131624017 and 2131624018,
     * are the highest values. They sit in the same band, from 2131624008 up, as the
     * abc_background_cache_hint_selector, abc_primary_text, abc_search_url_text and
     * abc_secondary_text entries. The other common_signin_btn fields stay between 2131623957 and
     * 2131623966.
     */
    public static final int common_signin_btn_text_dark = 2131624017;
    public static final int common_signin_btn_text_light = 2131624018;
    public static final int dim_foreground_disabled_material_dark = 2131623968;
    public static final int dim_foreground_disabled_material_light = 2131623969;
    public static final int dim_foreground_material_dark = 2131623970;
    public static final int dim_foreground_material_light = 2131623971;
    public static final int highlighted_text_material_dark = 2131623975;
    public static final int highlighted_text_material_light = 2131623976;
    public static final int hint_foreground_material_dark = 2131623977;
    public static final int hint_foreground_material_light = 2131623978;
    public static final int link_text_material_dark = 2131623979;
    public static final int link_text_material_light = 2131623980;
    /**
     * Declared without an initializer, this field is not a constant variable. Readers fetch it
     * through the class, and it cannot serve as a switch case label. Java requires the static
     * block to assign it exactly once, or the class does not compile.
     */
    public static final int map_route_line;
    public static final int material_blue_grey_800 = 2131623982;
    public static final int material_blue_grey_900 = 2131623983;
    public static final int material_blue_grey_950 = 2131623984;
    public static final int material_deep_teal_200 = 2131623985;
    public static final int material_deep_teal_500 = 2131623986;
    public static final int primary_dark_material_dark = 2131623989;
    public static final int primary_dark_material_light = 2131623990;
    public static final int primary_material_dark = 2131623991;
    public static final int primary_material_light = 2131623992;
    public static final int primary_text_default_material_dark = 2131623993;
    public static final int primary_text_default_material_light = 2131623994;
    public static final int primary_text_disabled_material_dark = 2131623995;
    public static final int primary_text_disabled_material_light = 2131623996;
    public static final int ripple_material_dark = 2131623998;
    public static final int ripple_material_light = 2131623999;
    public static final int secondary_text_default_material_dark = 2131624000;
    public static final int secondary_text_default_material_light = 2131624001;
    public static final int secondary_text_disabled_material_dark = 2131624002;
    public static final int secondary_text_disabled_material_light = 2131624003;
    /**
     * switch_thumb_normal_material_dark and switch_thumb_normal_material_light take 2131624006 and
     * 2131624007, the top of the lower band, just below 2131624008.
     */
    public static final int switch_thumb_normal_material_dark = 2131624006;
    public static final int switch_thumb_normal_material_light = 2131624007;

    static {
        // 2131623981 falls between link_text_material_light at 2131623980 and
        // material_blue_grey_800 at 2131623982. This matches the place its name takes in the
        // listing, even though the value is set here and not inline.
        map_route_line = 2131623981;
    }
}
