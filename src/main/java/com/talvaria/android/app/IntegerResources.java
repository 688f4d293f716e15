/*
 * Binds each name to a fixed int identifier through public static final int constants, with no
 * state or methods; the 17 values are distinct and fill 2131427328 through 2131427344, outside the
 * other three classes' ranges.
 */
package com.talvaria.android.app;

public final class IntegerResources {
  /**
   * The abc_ names share 2131427328 to 2131427334 out of name order, with
   * abc_action_bar_embed_tabs_pre_jb lowest; the setting_ names then rise from 2131427335 to
   * 2131427344 in name order.
   */
  public static final int abc_action_bar_embed_tabs = 2131427330;
  public static final int abc_action_bar_embed_tabs_pre_jb = 2131427328;
  public static final int abc_action_bar_expanded_action_views_exclusive = 2131427331;
  public static final int abc_config_actionMenuItemAllCaps = 2131427332;
  public static final int abc_config_allowActionMenuItemTextWithIcon = 2131427329;
  public static final int abc_config_closeDialogWhenTouchOutside = 2131427333;
  public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131427334;
  public static final int setting_autostart_device = 2131427335;
  public static final int setting_autostart_dont_start_on_wifi = 2131427336;
  public static final int setting_autostart_use_autostart = 2131427337;
  public static final int setting_autostart_use_bluetooth = 2131427338;
  public static final int setting_data_use_mobile_data = 2131427339;
  public static final int setting_data_wifi_only_upload = 2131427340;
  public static final int setting_general_delete_logs = 2131427341;
  public static final int setting_general_send_logs = 2131427342;
  public static final int setting_general_units = 2131427343;
  public static final int setting_version = 2131427344;
}
