/*
 * Re-exposes string resource ids from the generated R class under this package, so code can call
 * getString(StringIds.x) instead of referencing R directly. Each field holds only the int id, and
 * the text lives in the string resources. The text is looked up with a Context on each call, so
 * the current locale's translation applies.
 */
package com.talvaria.android.wunelliutilities;

/**
 * Resource IDs of string values.
 */
public final class StringIds {

    /**
     * Each value is an id assigned at build time and may differ between builds. Persist the
     * resource name or the resolved text, never the number.
     */
    public static final int app_name = R.string.app_name;
    public static final int common_android_wear_notification_needs_update_text =
            R.string.common_android_wear_notification_needs_update_text;
    public static final int common_android_wear_update_text =
            R.string.common_android_wear_update_text;
    public static final int common_android_wear_update_title =
            R.string.common_android_wear_update_title;
    /**
     * The enable button, text and title ids form one set. The install, update and invalid-account
     * groups below follow the same button, text and title split.
     */
    public static final int common_google_play_services_enable_button =
            R.string.common_google_play_services_enable_button;
    public static final int common_google_play_services_enable_text =
            R.string.common_google_play_services_enable_text;
    public static final int common_google_play_services_enable_title =
            R.string.common_google_play_services_enable_title;
    public static final int common_google_play_services_error_notification_requested_by_msg =
            R.string.common_google_play_services_error_notification_requested_by_msg;
    public static final int common_google_play_services_install_button =
            R.string.common_google_play_services_install_button;
    /**
     * The install text has separate phone and tablet ids, so the caller decides which one to load.
     */
    public static final int common_google_play_services_install_text_phone =
            R.string.common_google_play_services_install_text_phone;
    public static final int common_google_play_services_install_text_tablet =
            R.string.common_google_play_services_install_text_tablet;
    public static final int common_google_play_services_install_title =
            R.string.common_google_play_services_install_title;
    public static final int common_google_play_services_invalid_account_text =
            R.string.common_google_play_services_invalid_account_text;
    public static final int common_google_play_services_invalid_account_title =
            R.string.common_google_play_services_invalid_account_title;
    public static final int common_google_play_services_needs_enabling_title =
            R.string.common_google_play_services_needs_enabling_title;
    public static final int common_google_play_services_network_error_text =
            R.string.common_google_play_services_network_error_text;
    public static final int common_google_play_services_network_error_title =
            R.string.common_google_play_services_network_error_title;
    public static final int common_google_play_services_notification_needs_installation_title =
            R.string.common_google_play_services_notification_needs_installation_title;
    public static final int common_google_play_services_notification_needs_update_title =
            R.string.common_google_play_services_notification_needs_update_title;
    public static final int common_google_play_services_notification_ticker =
            R.string.common_google_play_services_notification_ticker;
    public static final int common_google_play_services_unknown_issue =
            R.string.common_google_play_services_unknown_issue;
    public static final int common_google_play_services_unsupported_text =
            R.string.common_google_play_services_unsupported_text;
    public static final int common_google_play_services_unsupported_title =
            R.string.common_google_play_services_unsupported_title;
    public static final int common_google_play_services_update_button =
            R.string.common_google_play_services_update_button;
    public static final int common_google_play_services_update_text =
            R.string.common_google_play_services_update_text;
    public static final int common_google_play_services_update_title =
            R.string.common_google_play_services_update_title;
    /**
     * Field names match resource names one to one. A new string resource is reachable through this
     * class only after a matching field is added here.
     */
    public static final int common_open_on_phone = R.string.common_open_on_phone;
    public static final int common_signin_button_text = R.string.common_signin_button_text;
    public static final int common_signin_button_text_long =
            R.string.common_signin_button_text_long;
    /**
     * These hold resource ids, not the addresses themselves. Resolve them with getString at run
     * time, so the HTTP and ping targets can change in resources without editing this class.
     */
    public static final int online_check_http_address = R.string.online_check_http_address;
    public static final int online_check_ping_address = R.string.online_check_ping_address;
}
