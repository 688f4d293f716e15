/*
 * Holds named int constants. The six abc_ fields are compile-time constants inlined into their
 * readers. The ten setting_ fields are blank finals set in the static initializer, so reading one
 * of them initializes this class first.
 */
package com.talvaria.android.vanguard;

public final class MiscResourceIds {
    /**
     * The abc_ values are not in listing order: this first field holds 2131427330, while
     * abc_action_bar_embed_tabs_pre_jb just below it holds 2131427328.
     */
    public static final int abc_action_bar_embed_tabs = 2131427330;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131427328;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131427331;
    public static final int abc_config_actionMenuItemAllCaps = 2131427332;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131427329;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131427334;
    public static final int setting_autostart_device;
    public static final int setting_autostart_dont_start_on_wifi;
    public static final int setting_autostart_use_autostart;
    public static final int setting_autostart_use_bluetooth;
    public static final int setting_data_use_mobile_data;
    public static final int setting_data_wifi_only_upload;
    public static final int setting_general_delete_logs;
    public static final int setting_general_send_logs;
    public static final int setting_general_units;
    public static final int setting_version;

    static {
        // The ten assignments run in declaration order with consecutive values, 2131427335 through
        // 2131427344. They continue one past abc_config_showMenuShortcutsWhenKeyboardPresent at
        // 2131427334.
        setting_autostart_device = 2131427335;
        setting_autostart_dont_start_on_wifi = 2131427336;
        setting_autostart_use_autostart = 2131427337;
        setting_autostart_use_bluetooth = 2131427338;
        setting_data_use_mobile_data = 2131427339;
        setting_data_wifi_only_upload = 2131427340;
        setting_general_delete_logs = 2131427341;
        setting_general_send_logs = 2131427342;
        setting_general_units = 2131427343;
        setting_version = 2131427344;
    }
}
