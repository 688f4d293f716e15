/*
 * Groups twelve named int constants in a final class with no methods, so other code can refer to
 * these fixed values by name.
 */
package com.talvaria.android.wunelliutilities;

public final class CommonResources {

    /**
     * The first ten values run consecutively from 2131623957 to 2131623966, while the last two sit
     * apart at 2131624017 and 2131624018; no two constants share a value.
     */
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
    public static final int common_signin_btn_text_dark = 2131624017;
    public static final int common_signin_btn_text_light = 2131624018;
}
