/*
 * Holds int constants named after colours, stored as compile-time constants that are copied into
 * any class reading them, so edits reach callers only after recompiling. The class shares its
 * simple name with android.graphics.Color, so a file importing both must qualify one of them. Code
 * in app.resources sees this class by package scope unless it imports the other.
 */
package app.resources;

public final class Color {
    /**
     * Every name here ending in _dark has a _light twin on the next line, and the twin's value is
     * exactly one higher. For example, accent_material_dark is 0x7f0e0005 and
     * accent_material_light is 0x7f0e0006. Adding only one half of such a pair breaks that
     * pattern.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e0048;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0e0049;
    /**
     * abc_input_method_navigation_guard holds 0x7f0e0000, below every other value in the class,
     * even though it sits third in the list. Values are fixed per name and cannot be derived from
     * list position.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0e0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0e004a;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0e004b;
    public static final int abc_primary_text_material_dark = 0x7f0e004c;
    public static final int abc_primary_text_material_light = 0x7f0e004d;
    public static final int abc_search_url_text = 0x7f0e004e;
    public static final int abc_search_url_text_normal = 0x7f0e0001;
    public static final int abc_search_url_text_pressed = 0x7f0e0002;
    public static final int abc_search_url_text_selected = 0x7f0e0003;
    public static final int abc_secondary_text_material_dark = 0x7f0e004f;
    public static final int abc_secondary_text_material_light = 0x7f0e0050;
    public static final int accent_material_dark = 0x7f0e0005;
    public static final int accent_material_light = 0x7f0e0006;
    public static final int background_floating_material_dark = 0x7f0e0008;
    public static final int background_floating_material_light = 0x7f0e0009;
    public static final int background_material_dark = 0x7f0e000a;
    public static final int background_material_light = 0x7f0e000b;
    public static final int bg_45pc_black = 0x7f0e000c;
    public static final int bright_foreground_disabled_material_dark = 0x7f0e000d;
    public static final int bright_foreground_disabled_material_light = 0x7f0e000e;
    public static final int bright_foreground_inverse_material_dark = 0x7f0e000f;
    public static final int bright_foreground_inverse_material_light = 0x7f0e0010;
    public static final int bright_foreground_material_dark = 0x7f0e0011;
    public static final int bright_foreground_material_light = 0x7f0e0012;
    public static final int button_material_dark = 0x7f0e0013;
    public static final int button_material_light = 0x7f0e0014;
    public static final int common_action_bar_splitter = 0x7f0e0015;
    public static final int common_signin_btn_dark_text_default = 0x7f0e0016;
    public static final int common_signin_btn_dark_text_disabled = 0x7f0e0017;
    public static final int common_signin_btn_dark_text_focused = 0x7f0e0018;
    public static final int common_signin_btn_dark_text_pressed = 0x7f0e0019;
    public static final int common_signin_btn_default_background = 0x7f0e001a;
    public static final int common_signin_btn_light_text_default = 0x7f0e001b;
    public static final int common_signin_btn_light_text_disabled = 0x7f0e001c;
    public static final int common_signin_btn_light_text_focused = 0x7f0e001d;
    public static final int common_signin_btn_light_text_pressed = 0x7f0e001e;
    /**
     * The common_signin_btn_text_dark and common_signin_btn_text_light pair holds 0x7f0e0051 and
     * 0x7f0e0052. These are higher than the other common_signin_btn entries just above them,
     * another case where neighbouring names do not imply neighbouring values.
     */
    public static final int common_signin_btn_text_dark = 0x7f0e0051;
    public static final int common_signin_btn_text_light = 0x7f0e0052;
    public static final int dim_foreground_disabled_material_dark = 0x7f0e0020;
    public static final int dim_foreground_disabled_material_light = 0x7f0e0021;
    public static final int dim_foreground_material_dark = 0x7f0e0022;
    public static final int dim_foreground_material_light = 0x7f0e0023;
    public static final int highlighted_text_material_dark = 0x7f0e0027;
    public static final int highlighted_text_material_light = 0x7f0e0028;
    public static final int hint_foreground_material_dark = 0x7f0e0029;
    public static final int hint_foreground_material_light = 0x7f0e002a;
    public static final int link_text_material_dark = 0x7f0e002b;
    public static final int link_text_material_light = 0x7f0e002c;
    public static final int material_blue_grey_800 = 0x7f0e002e;
    public static final int material_blue_grey_900 = 0x7f0e002f;
    public static final int material_blue_grey_950 = 0x7f0e0030;
    public static final int material_deep_teal_200 = 0x7f0e0031;
    public static final int material_deep_teal_500 = 0x7f0e0032;
    public static final int primary_dark_material_dark = 0x7f0e0035;
    public static final int primary_dark_material_light = 0x7f0e0036;
    public static final int primary_material_dark = 0x7f0e0037;
    public static final int primary_material_light = 0x7f0e0038;
    public static final int primary_text_default_material_dark = 0x7f0e0039;
    public static final int primary_text_default_material_light = 0x7f0e003a;
    public static final int primary_text_disabled_material_dark = 0x7f0e003b;
    public static final int primary_text_disabled_material_light = 0x7f0e003c;
    public static final int ripple_material_dark = 0x7f0e003e;
    public static final int ripple_material_light = 0x7f0e003f;
    public static final int secondary_text_default_material_dark = 0x7f0e0040;
    public static final int secondary_text_default_material_light = 0x7f0e0041;
    public static final int secondary_text_disabled_material_dark = 0x7f0e0042;
    public static final int secondary_text_disabled_material_light = 0x7f0e0043;
    public static final int switch_thumb_normal_material_dark = 0x7f0e0046;
    public static final int switch_thumb_normal_material_light = 0x7f0e0047;
}
