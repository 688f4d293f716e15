/*
 * Holds named int ids, mostly for user-facing strings, as public static final fields so callers
 * refer to an entry by name instead of a raw number. Most ids have inline constant initializers.
 * Five are blank finals that the static block at the end fills in, so their values exist only once
 * the class is initialized. Nothing here reads or changes a value after initialization.
 */
package app.resources;

/**
 * String resource ids.
 */
public final class ResourceIds {

    /**
     * Blank final: Java requires exactly one assignment before the static initializer finishes,
     * which the block at the bottom provides. Removing that assignment or adding a second one
     * fails compilation.
     */
    public static final int news_feed_tag_header;

    public static final int dialog_snooze_time;

    /**
     * Paired by name with dialog_snooze_ok and dialog_snooze_cancel further down, but unlike them
     * it is assigned in the static block. Giving it an inline initializer would change how callers
     * compiled against it see later edits.
     */
    public static final int dialog_snooze_hours;

    public static final int autostart_timer_weekend;

    /**
     * The two grouped timer entries are blank finals, while the single-day entries from
     * autostart_timer_monday onward are inline constants.
     */
    public static final int autostart_timer_weekdays;

    /**
     * From here down every field has a constant initializer, so a class reading one copies the
     * number into its own compiled code. A changed value reaches that class only after it is
     * recompiled.
     */
    public static final int app_name = 2131230788;
    /**
     * Entries are grouped by name prefix, not sorted by value. For example, install_text_phone is
     * 2131230741 while the field two lines below is 2131230739, so code must not assume ascending
     * order from field order.
     */
    public static final int common_google_play_services_install_text_phone = 2131230741;
    public static final int common_google_play_services_install_text_tablet = 2131230742;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230739;
    public static final int common_android_wear_notification_needs_update_text = 2131230733;
    public static final int common_android_wear_update_text = 2131230734;
    public static final int common_android_wear_update_title = 2131230735;
    public static final int common_signin_button_text = 2131230759;
    public static final int common_signin_button_text_long = 2131230760;
    public static final int common_google_play_services_enable_text = 2131230737;
    public static final int common_google_play_services_enable_title = 2131230738;
    public static final int common_google_play_services_enable_button = 2131230736;
    public static final int common_google_play_services_unknown_issue = 2131230752;
    public static final int common_google_play_services_unsupported_text = 2131230753;
    public static final int common_google_play_services_update_text = 2131230756;
    public static final int common_google_play_services_update_title = 2131230757;
    public static final int common_google_play_services_update_button = 2131230755;
    public static final int common_open_on_phone = 2131230758;
    public static final int common_google_play_services_invalid_account_text = 2131230744;
    public static final int common_google_play_services_network_error_text = 2131230747;
    public static final int common_google_play_services_install_button = 2131230740;
    public static final int common_google_play_services_notification_ticker = 2131230751;
    public static final int common_google_play_services_unsupported_title = 2131230754;
    public static final int common_google_play_services_network_error_title = 2131230748;
    public static final int common_google_play_services_invalid_account_title = 2131230745;
    public static final int common_google_play_services_install_title = 2131230743;
    public static final int common_google_play_services_notification_needs_installation_title = 2131230749;
    public static final int common_google_play_services_notification_needs_update_title = 2131230750;
    public static final int common_google_play_services_needs_enabling_title = 2131230746;
    /**
     * Values in this group are not ascending in field order either: description_search
     * (2131230728) comes before description_query (2131230727).
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_up_description = 2131230721;
    public static final int abc_action_menu_overflow_description = 2131230722;
    public static final int abc_action_mode_done = 2131230723;
    public static final int abc_activity_chooser_view_see_all = 2131230724;
    public static final int abc_activitychooserview_choose_application = 2131230725;
    public static final int abc_searchview_description_clear = 2131230726;
    public static final int abc_searchview_description_search = 2131230728;
    public static final int abc_searchview_description_query = 2131230727;
    public static final int abc_searchview_description_submit = 2131230729;
    public static final int abc_searchview_description_voice = 2131230730;
    public static final int abc_shareactionprovider_share_with = 2131230731;
    public static final int abc_shareactionprovider_share_with_application = 2131230732;
    public static final int abc_action_bar_home_description_format = 2131230761;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230762;
    public static final int abc_toolbar_collapse_description = 2131230764;
    /**
     * The day names run monday through sunday in field order, but their values do not: monday is
     * 2131230800 and tuesday is 2131230808.
     */
    public static final int autostart_timer_save = 2131230802;
    public static final int autostart_timer_delete = 2131230795;
    public static final int autostart_timer_till = 2131230806;
    public static final int autostart_timer_starttime = 2131230803;
    public static final int autostart_timer_endtime = 2131230798;
    public static final int autostart_timer_time = 2131230807;
    public static final int autostart_timer_monday = 2131230800;
    public static final int autostart_timer_tuesday = 2131230808;
    public static final int autostart_timer_wednesday = 2131230809;
    public static final int autostart_timer_thursday = 2131230805;
    public static final int autostart_timer_friday = 2131230799;
    public static final int autostart_timer_saturday = 2131230801;
    public static final int autostart_timer_sunday = 2131230804;
    public static final int autostart_timer_diag_starttime = 2131230797;
    public static final int autostart_timer_diag_endtime = 2131230796;
    /**
     * Titles, buttons and messages for the incident, processing and alert dialogs, grouped by
     * prefix.
     */
    public static final int dialogincident_generic_title = 2131230920;
    public static final int dialogprocessing_generic_message = 2131230921;
    public static final int dialogincident_btn_emergency = 2131230918;
    public static final int dialogincident_btn_cancel = 2131230917;
    public static final int dialogincident_btn_callme = 2131230916;
    public static final int dialogalert_generic_title = 2131230841;
    public static final int dialogalert_generic_unknownerror = 2131230842;
    public static final int dialogalert_btn_ok = 2131230838;
    public static final int dialog_itemselect_empty = 2131230821;
    public static final int dialog_snooze_ok = 2131230832;
    public static final int dialog_snooze_cancel = 2131230830;
    /**
     * These are declared the same way as the string entries, and nothing in this class marks them
     * as a different kind.
     */
    public static final int ic_marker_end = 2131230989;
    public static final int ic_marker_speed = 2131230990;
    /**
     * These hold ids, not the addresses themselves, so the text has to be looked up by id wherever
     * the check runs.
     */
    public static final int online_check_ping_address = 2131231031;
    public static final int online_check_http_address = 2131231030;

    // Assigned at class initialization, so these are not inlined as compile-time constants.
    static {
        // Reading any field of this class triggers class initialization, which runs this block
        // before the read completes. None of these five assignments reads another field, so their
        // order here does not matter.
        autostart_timer_weekdays = 2131230810;
        autostart_timer_weekend = 2131230811;
        dialog_snooze_hours = 2131230831;
        dialog_snooze_time = 2131230833;
        news_feed_tag_header = 2131230998;
    }
}
