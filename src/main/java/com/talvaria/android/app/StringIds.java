/*
 * Declares 380 named int constants and nothing else: no methods and no state. Names are in
 * alphabetical order, but the values follow two runs. The low run, 2131230720 to 2131230760, holds
 * most abc_ entries and every common_ entry. The high run, 2131230761 to 2131231099, holds the
 * rest. All values are distinct and fill that range with no gaps, so looking a name up from its
 * value gives exactly one answer. Prefixes such as dialogalert_, fragment_, notification_ and
 * settings_ group the names, and suffixes such as _title, _message and _ticker mark each name's
 * role within its group.
 */
package com.talvaria.android.app;

/**
 * Every field is static final and set from a literal, which makes it a constant variable in Java.
 * Any class that reads one gets the number copied in when that class is compiled, so a changed
 * value here only reaches callers once they are recompiled too. The same property lets these names
 * serve as case labels in a switch, and because no value repeats, two labels taken from this class
 * never clash.
 */
public final class StringIds {
    /**
     * First and lowest value. The low run climbs by one through the abc_ names in name order, but
     * four of them are left out: abc_action_bar_home_description_format,
     * abc_action_bar_home_subtitle_description_format, abc_search_hint and
     * abc_toolbar_collapse_description. So abc_action_bar_home_description is 2131230720, and the
     * next name that stays in this run, abc_action_bar_up_description, is 2131230721.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    /**
     * Out of step with its neighbours: by name it sits between 2131230720 and 2131230721, yet it
     * holds 2131230761, the first value after the low run ends. Adding one to a neighbour's id
     * gives the wrong entry here: 2131230720 plus 1 is abc_action_bar_up_description, not this
     * name.
     */
    public static final int abc_action_bar_home_description_format = 2131230761;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230762;
    public static final int abc_action_bar_up_description = 2131230721;
    public static final int abc_action_menu_overflow_description = 2131230722;
    public static final int abc_action_mode_done = 2131230723;
    public static final int abc_activity_chooser_view_see_all = 2131230724;
    public static final int abc_activitychooserview_choose_application = 2131230725;
    /**
     * Also drawn from the high run: 2131230763, two below action_settings at 2131230765. Together
     * with the two _format names and abc_toolbar_collapse_description at 2131230764, the four
     * skipped abc_ names fill 2131230761 to 2131230764. The high run therefore carries on from the
     * end of the common_ block with no gap.
     */
    public static final int abc_search_hint = 2131230763;
    public static final int abc_searchview_description_clear = 2131230726;
    public static final int abc_searchview_description_query = 2131230727;
    public static final int abc_searchview_description_search = 2131230728;
    public static final int abc_searchview_description_submit = 2131230729;
    public static final int abc_searchview_description_voice = 2131230730;
    public static final int abc_shareactionprovider_share_with = 2131230731;
    public static final int abc_shareactionprovider_share_with_application = 2131230732;
    public static final int abc_toolbar_collapse_description = 2131230764;
    /**
     * From here the values rise by exactly one per line, in file order, up to
     * com_crashlytics_android_build_id at 2131230815. They then pause for the common_ block and
     * resume at dash_base_url. For example, alarm_class is ten lines below and holds 2131230775,
     * which is 2131230765 plus 10.
     */
    public static final int action_settings = 2131230765;
    public static final int activity_main_copyright = 2131230766;
    public static final int activity_main_dashboard = 2131230767;
    public static final int activity_main_intro = 2131230768;
    public static final int activity_main_record = 2131230769;
    public static final int activity_main_sub_title = 2131230770;
    public static final int activity_main_tilte = 2131230771;
    public static final int activity_record_recording = 2131230772;
    public static final int activity_record_recording_click = 2131230773;
    public static final int activity_record_stop = 2131230774;
    public static final int alarm_class = 2131230775;
    public static final int alert_service_updatedevice_error = 2131230776;
    /**
     * The analytics_ names come in three kinds: two action names, one category, and eight labels
     * split into four start and four stop labels. The start and stop labels end in the same order:
     * autostart or autostop, manual, notification, widget. Each start label and its matching stop
     * label are therefore four values apart, for example 2131230780 and 2131230784 for the
     * autostart and autostop pair.
     */
    public static final int analytics_action_recording_start = 2131230777;
    public static final int analytics_action_recording_stop = 2131230778;
    public static final int analytics_category_recording = 2131230779;
    public static final int analytics_label_recording_start_autostart = 2131230780;
    public static final int analytics_label_recording_start_manual = 2131230781;
    public static final int analytics_label_recording_start_notification = 2131230782;
    public static final int analytics_label_recording_start_widget = 2131230783;
    public static final int analytics_label_recording_stop_autostop = 2131230784;
    public static final int analytics_label_recording_stop_manual = 2131230785;
    public static final int analytics_label_recording_stop_notification = 2131230786;
    public static final int analytics_label_recording_stop_widget = 2131230787;
    public static final int app_name = 2131230788;
    public static final int app_schema = 2131230789;
    public static final int app_schema_error = 2131230790;
    public static final int app_schema_settings = 2131230791;
    public static final int app_start_recording = 2131230792;
    /**
     * Name order puts the end-time default before the start-time default, so endtime gets the
     * lower value, 2131230793, and starttime gets 2131230794. The same holds for the two timer
     * pairs below: diag_endtime 2131230796 against diag_starttime 2131230797, and timer_endtime
     * 2131230798 against timer_starttime 2131230803.
     */
    public static final int autostart_default_endtime = 2131230793;
    public static final int autostart_default_starttime = 2131230794;
    public static final int autostart_timer_delete = 2131230795;
    public static final int autostart_timer_diag_endtime = 2131230796;
    public static final int autostart_timer_diag_starttime = 2131230797;
    public static final int autostart_timer_endtime = 2131230798;
    /**
     * The seven weekday names follow name order, not calendar order, and other autostart_timer_
     * names sit between them. Friday is 2131230799, monday 2131230800, saturday 2131230801, sunday
     * 2131230804, thursday 2131230805, tuesday 2131230808 and wednesday 2131230809. A day number
     * cannot be turned into one of these by adding an offset to monday's value, so the mapping
     * needs an explicit table or switch.
     */
    public static final int autostart_timer_friday = 2131230799;
    public static final int autostart_timer_monday = 2131230800;
    public static final int autostart_timer_saturday = 2131230801;
    public static final int autostart_timer_save = 2131230802;
    public static final int autostart_timer_starttime = 2131230803;
    public static final int autostart_timer_sunday = 2131230804;
    public static final int autostart_timer_thursday = 2131230805;
    public static final int autostart_timer_till = 2131230806;
    public static final int autostart_timer_time = 2131230807;
    public static final int autostart_timer_tuesday = 2131230808;
    public static final int autostart_timer_wednesday = 2131230809;
    public static final int autostart_timer_weekdays = 2131230810;
    public static final int autostart_timer_weekend = 2131230811;
    public static final int autostarttime_authority = 2131230812;
    public static final int badge_authority = 2131230813;
    public static final int close = 2131230814;
    /**
     * Last value of the first stretch of the high run, 2131230815. The next line in the file drops
     * back to 2131230733, and the high run picks up again at dash_base_url with 2131230816.
     */
    public static final int com_crashlytics_android_build_id = 2131230815;
    /**
     * Start of the common_ block: 28 lines holding 2131230733 to 2131230760 in order, directly
     * above the last low abc_ value, 2131230732. With the thirteen abc_ names that stay low, these
     * make up all 41 values of the low run.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131230733;
    public static final int common_android_wear_update_text = 2131230734;
    public static final int common_android_wear_update_title = 2131230735;
    public static final int common_google_play_services_enable_button = 2131230736;
    public static final int common_google_play_services_enable_text = 2131230737;
    public static final int common_google_play_services_enable_title = 2131230738;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230739;
    public static final int common_google_play_services_install_button = 2131230740;
    public static final int common_google_play_services_install_text_phone = 2131230741;
    public static final int common_google_play_services_install_text_tablet = 2131230742;
    public static final int common_google_play_services_install_title = 2131230743;
    public static final int common_google_play_services_invalid_account_text = 2131230744;
    public static final int common_google_play_services_invalid_account_title = 2131230745;
    public static final int common_google_play_services_needs_enabling_title = 2131230746;
    public static final int common_google_play_services_network_error_text = 2131230747;
    public static final int common_google_play_services_network_error_title = 2131230748;
    public static final int common_google_play_services_notification_needs_installation_title = 2131230749;
    public static final int common_google_play_services_notification_needs_update_title = 2131230750;
    public static final int common_google_play_services_notification_ticker = 2131230751;
    public static final int common_google_play_services_unknown_issue = 2131230752;
    public static final int common_google_play_services_unsupported_text = 2131230753;
    public static final int common_google_play_services_unsupported_title = 2131230754;
    public static final int common_google_play_services_update_button = 2131230755;
    public static final int common_google_play_services_update_text = 2131230756;
    public static final int common_google_play_services_update_title = 2131230757;
    public static final int common_open_on_phone = 2131230758;
    public static final int common_signin_button_text = 2131230759;
    public static final int common_signin_button_text_long = 2131230760;
    /**
     * The high run resumes at 2131230816, one above com_crashlytics_android_build_id. From here it
     * rises by one per line, with no further breaks, up to the last field.
     */
    public static final int dash_base_url = 2131230816;
    public static final int dashboard_url = 2131230817;
    public static final int default_image = 2131230818;
    public static final int device_authority = 2131230819;
    public static final int device_link_url = 2131230820;
    public static final int dialog_itemselect_empty = 2131230821;
    public static final int dialog_itemselect_title = 2131230822;
    public static final int dialog_register_failure_message = 2131230823;
    public static final int dialog_register_failure_positive = 2131230824;
    public static final int dialog_register_failure_title = 2131230825;
    public static final int dialog_register_message = 2131230826;
    public static final int dialog_register_negative = 2131230827;
    public static final int dialog_register_positive = 2131230828;
    public static final int dialog_register_title = 2131230829;
    public static final int dialog_snooze_cancel = 2131230830;
    public static final int dialog_snooze_hours = 2131230831;
    public static final int dialog_snooze_ok = 2131230832;
    public static final int dialog_snooze_time = 2131230833;
    public static final int dialog_splash_button = 2131230834;
    public static final int dialog_splash_processing = 2131230835;
    public static final int dialog_splash_timeout_message = 2131230836;
    public static final int dialog_splash_timeout_title = 2131230837;
    /**
     * Most dialogalert_ topics pair a _title with a _message, as gpsdisabled and mocklocations do.
     * The lowbattery set adds a _button, while the logon, registration and password_reset sets end
     * in _msg instead. All of these are plain ints, so passing a title id where a message id is
     * meant still compiles and simply picks the other entry.
     */
    public static final int dialogalert_btn_ok = 2131230838;
    public static final int dialogalert_discardedjourney_message = 2131230839;
    public static final int dialogalert_discardedjourney_title = 2131230840;
    public static final int dialogalert_generic_title = 2131230841;
    public static final int dialogalert_generic_unknownerror = 2131230842;
    public static final int dialogalert_gpsdisabled_message = 2131230843;
    public static final int dialogalert_gpsdisabled_title = 2131230844;
    public static final int dialogalert_login_ok = 2131230845;
    public static final int dialogalert_loginrequired_message = 2131230846;
    public static final int dialogalert_loginrequired_title = 2131230847;
    public static final int dialogalert_logon_failed_msg = 2131230848;
    public static final int dialogalert_logon_failed_title = 2131230849;
    public static final int dialogalert_logon_success_msg = 2131230850;
    public static final int dialogalert_logon_success_title = 2131230851;
    public static final int dialogalert_lowbattery_button = 2131230852;
    public static final int dialogalert_lowbattery_message = 2131230853;
    public static final int dialogalert_lowbattery_title = 2131230854;
    public static final int dialogalert_mocklocations_message = 2131230855;
    public static final int dialogalert_mocklocations_title = 2131230856;
    public static final int dialogalert_noconnection_firstrun_finish = 2131230857;
    public static final int dialogalert_noconnection_firstrun_message = 2131230858;
    public static final int dialogalert_noconnection_firstrun_retry = 2131230859;
    public static final int dialogalert_noconnection_message = 2131230860;
    public static final int dialogalert_noconnection_title = 2131230861;
    public static final int dialogalert_nogoogleplay_message = 2131230862;
    public static final int dialogalert_nogoogleplay_title = 2131230863;
    public static final int dialogalert_password_reset_failed_msg = 2131230864;
    public static final int dialogalert_password_reset_success_msg = 2131230865;
    public static final int dialogalert_registration_failed_msg = 2131230866;
    public static final int dialogalert_registration_failed_title = 2131230867;
    public static final int dialogalert_registration_success_msg = 2131230868;
    public static final int dialogalert_registration_success_title = 2131230869;
    public static final int dialogalert_registration_try_again = 2131230870;
    public static final int dialogalert_settingsfetchfail_message = 2131230871;
    public static final int dialogalert_settingsfetchfail_title = 2131230872;
    /**
     * The dialogalert_signup_ names hold one entry for each missing or malformed form field, plus
     * the shared dialogalert_signup_title. Together they fill 2131230873 to 2131230888, sixteen
     * consecutive values.
     */
    public static final int dialogalert_signup_bad_email = 2131230873;
    public static final int dialogalert_signup_check_terms = 2131230874;
    public static final int dialogalert_signup_no_confirm_password = 2131230875;
    public static final int dialogalert_signup_no_dob = 2131230876;
    public static final int dialogalert_signup_no_email = 2131230877;
    public static final int dialogalert_signup_no_firstname = 2131230878;
    public static final int dialogalert_signup_no_gender = 2131230879;
    public static final int dialogalert_signup_no_member = 2131230880;
    public static final int dialogalert_signup_no_password = 2131230881;
    public static final int dialogalert_signup_no_postcode = 2131230882;
    public static final int dialogalert_signup_no_surname = 2131230883;
    public static final int dialogalert_signup_no_username = 2131230884;
    public static final int dialogalert_signup_passwords_dont_match = 2131230885;
    public static final int dialogalert_signup_passwords_too_short = 2131230886;
    public static final int dialogalert_signup_postcode_too_short = 2131230887;
    public static final int dialogalert_signup_title = 2131230888;
    public static final int dialogalert_successfuljourney_message = 2131230889;
    public static final int dialogalert_successfuljourney_title = 2131230890;
    /**
     * Most dialogconfirm_ topics hold a title, a message and a negative and a positive entry. The
     * bluetooth topic differs: it has two message variants, disabled and not_present, and three
     * choices, cancel, positive and settings. The userlogout topic adds a fail_message alongside
     * its plain message.
     */
    public static final int dialogconfirm_bluetooth_cancel = 2131230891;
    public static final int dialogconfirm_bluetooth_disabled_message = 2131230892;
    public static final int dialogconfirm_bluetooth_not_present_message = 2131230893;
    public static final int dialogconfirm_bluetooth_positive = 2131230894;
    public static final int dialogconfirm_bluetooth_settings = 2131230895;
    public static final int dialogconfirm_bluetooth_title = 2131230896;
    public static final int dialogconfirm_recording_message = 2131230897;
    public static final int dialogconfirm_recording_negative = 2131230898;
    public static final int dialogconfirm_recording_positive = 2131230899;
    public static final int dialogconfirm_recording_title = 2131230900;
    /**
     * Three message variants for one confirm topic, plural, seconds and single, at 2131230901 to
     * 2131230903. Choosing among them is up to the caller, since this class holds only the
     * numbers.
     */
    public static final int dialogconfirm_shortjourney_message_plural = 2131230901;
    public static final int dialogconfirm_shortjourney_message_seconds = 2131230902;
    public static final int dialogconfirm_shortjourney_message_single = 2131230903;
    public static final int dialogconfirm_shortjourney_negative = 2131230904;
    public static final int dialogconfirm_shortjourney_positive = 2131230905;
    public static final int dialogconfirm_shortjourney_title = 2131230906;
    public static final int dialogconfirm_userlogout_fail_message = 2131230907;
    public static final int dialogconfirm_userlogout_message = 2131230908;
    public static final int dialogconfirm_userlogout_negative = 2131230909;
    public static final int dialogconfirm_userlogout_positive = 2131230910;
    public static final int dialogconfirm_userlogout_title = 2131230911;
    public static final int dialogconfirm_versionupdaterequired_message = 2131230912;
    public static final int dialogconfirm_versionupdaterequired_negative = 2131230913;
    public static final int dialogconfirm_versionupdaterequired_positive = 2131230914;
    public static final int dialogconfirm_versionupdaterequired_title = 2131230915;
    /**
     * The dialogincident_ names give three button entries, callme, cancel and emergency, followed
     * by a generic message and title at 2131230919 and 2131230920.
     */
    public static final int dialogincident_btn_callme = 2131230916;
    public static final int dialogincident_btn_cancel = 2131230917;
    public static final int dialogincident_btn_emergency = 2131230918;
    public static final int dialogincident_generic_message = 2131230919;
    public static final int dialogincident_generic_title = 2131230920;
    public static final int dialogprocessing_generic_message = 2131230921;
    public static final int distro_appname = 2131230922;
    public static final int document_authority = 2131230923;
    public static final int environment_name = 2131230924;
    public static final int fragment_disclaimer_agree = 2131230925;
    public static final int fragment_disclaimer_title = 2131230926;
    public static final int fragment_logon_forgot_pwd = 2131230927;
    public static final int fragment_logon_forgot_pwd_error_msg = 2131230928;
    public static final int fragment_logon_forgot_pwd_title = 2131230929;
    public static final int fragment_logon_login = 2131230930;
    public static final int fragment_register_accept = 2131230931;
    public static final int fragment_register_dob = 2131230932;
    public static final int fragment_register_email = 2131230933;
    public static final int fragment_register_female = 2131230934;
    public static final int fragment_register_firstname = 2131230935;
    public static final int fragment_register_gender = 2131230936;
    public static final int fragment_register_male = 2131230937;
    public static final int fragment_register_member_num = 2131230938;
    public static final int fragment_register_password = 2131230939;
    public static final int fragment_register_password_confrim = 2131230940;
    public static final int fragment_register_postcode = 2131230941;
    public static final int fragment_register_submit = 2131230942;
    public static final int fragment_register_surname = 2131230943;
    public static final int fragment_register_username = 2131230944;
    /**
     * The fragment_settings_ names overlap in wording with the settings_ names further down, but
     * they have values of their own. For example, fragment_settings_autostart_device_change is
     * 2131230945 while settings_autostart_device_change is 2131231050, and
     * fragment_settings_wifi_title is 2131230980 while settings_wifi_title is 2131231080. Swapping
     * one prefix for the other in a caller therefore selects a different entry, not the same entry
     * under another name.
     */
    public static final int fragment_settings_autostart_device_change = 2131230945;
    public static final int fragment_settings_autostart_device_notice = 2131230946;
    public static final int fragment_settings_autostart_device_notice_desc = 2131230947;
    public static final int fragment_settings_autostart_device_selection = 2131230948;
    public static final int fragment_settings_autostart_device_title = 2131230949;
    public static final int fragment_settings_autostart_notice = 2131230950;
    public static final int fragment_settings_autostart_notice_unavailable = 2131230951;
    public static final int fragment_settings_autostart_title = 2131230952;
    public static final int fragment_settings_autostart_unlink_desc = 2131230953;
    public static final int fragment_settings_autostart_wifi_notice = 2131230954;
    public static final int fragment_settings_autostart_wifi_title = 2131230955;
    public static final int fragment_settings_currentuser = 2131230956;
    public static final int fragment_settings_deregister_title = 2131230957;
    public static final int fragment_settings_document_eula = 2131230958;
    public static final int fragment_settings_document_eula_desc = 2131230959;
    public static final int fragment_settings_document_eula_title = 2131230960;
    public static final int fragment_settings_documents = 2131230961;
    public static final int fragment_settings_documents_privacy = 2131230962;
    public static final int fragment_settings_documents_privacy_desc = 2131230963;
    public static final int fragment_settings_documents_privacy_title = 2131230964;
    public static final int fragment_settings_hdr_autostart = 2131230965;
    public static final int fragment_settings_hdr_data = 2131230966;
    public static final int fragment_settings_hdr_general = 2131230967;
    public static final int fragment_settings_logs_delete_btn = 2131230968;
    public static final int fragment_settings_logs_delete_notice = 2131230969;
    public static final int fragment_settings_logs_delete_title = 2131230970;
    public static final int fragment_settings_logs_send_btn = 2131230971;
    public static final int fragment_settings_logs_send_title = 2131230972;
    public static final int fragment_settings_mobile_notice = 2131230973;
    public static final int fragment_settings_mobile_notice_unavailable = 2131230974;
    public static final int fragment_settings_mobile_title = 2131230975;
    public static final int fragment_settings_title = 2131230976;
    public static final int fragment_settings_unlink = 2131230977;
    public static final int fragment_settings_version = 2131230978;
    public static final int fragment_settings_wifi_notice = 2131230979;
    public static final int fragment_settings_wifi_title = 2131230980;
    public static final int fragment_welcome_intro = 2131230981;
    public static final int fragment_welcome_login = 2131230982;
    public static final int fragment_welcome_register = 2131230983;
    public static final int fragment_welcome_welcome = 2131230984;
    /**
     * Names ending in _authority are not kept together. Sorting by full name spreads them from
     * autostarttime_authority at 2131230812 to users_in_leagues_authority at 2131231086, between
     * unrelated entries. The _class names, such as alarm_class, main_class and recording_class,
     * are scattered in the same way.
     */
    public static final int friends_authority = 2131230985;
    public static final int gcm_sender_id = 2131230986;
    public static final int generic_error_title = 2131230987;
    public static final int global_authority = 2131230988;
    public static final int ic_marker_end = 2131230989;
    public static final int ic_marker_speed = 2131230990;
    public static final int invalid_journeys_authority = 2131230991;
    public static final int journey_authority = 2131230992;
    public static final int journey_ready_class = 2131230993;
    public static final int journey_validation_class = 2131230994;
    public static final int leagues_authority = 2131230995;
    public static final int main_class = 2131230996;
    public static final int message_ready_class = 2131230997;
    public static final int news_feed_tag_header = 2131230998;
    public static final int newsfeed_authority = 2131230999;
    public static final int notification_adna_title = 2131231000;
    /**
     * Most notification_ topics come as a message, ticker and title set, so the three take
     * consecutive values, for example lowbattery at 2131231014 to 2131231016. The autostart topic
     * also has an action_record entry and a disabled subset, whose airplane and wifi message and
     * ticker pairs share one autostart_disabled_title. The recording topic adds action_stop, and
     * journeyready adds goingto.
     */
    public static final int notification_autostart_action_record = 2131231001;
    public static final int notification_autostart_disabled_airplane_message = 2131231002;
    public static final int notification_autostart_disabled_airplane_ticker = 2131231003;
    public static final int notification_autostart_disabled_title = 2131231004;
    public static final int notification_autostart_disabled_wifi_message = 2131231005;
    public static final int notification_autostart_disabled_wifi_ticker = 2131231006;
    public static final int notification_autostart_message = 2131231007;
    public static final int notification_autostart_ticker = 2131231008;
    public static final int notification_autostart_title = 2131231009;
    public static final int notification_journeyready_goingto = 2131231010;
    public static final int notification_journeyready_message = 2131231011;
    public static final int notification_journeyready_ticker = 2131231012;
    public static final int notification_journeyready_title = 2131231013;
    public static final int notification_lowbattery_message = 2131231014;
    public static final int notification_lowbattery_ticker = 2131231015;
    public static final int notification_lowbattery_title = 2131231016;
    public static final int notification_mocklocations_message = 2131231017;
    public static final int notification_mocklocations_ticker = 2131231018;
    public static final int notification_mocklocations_title = 2131231019;
    public static final int notification_nobluetooth_message = 2131231020;
    public static final int notification_nobluetooth_ticker = 2131231021;
    public static final int notification_nobluetooth_title = 2131231022;
    public static final int notification_nogps_message = 2131231023;
    public static final int notification_nogps_ticker = 2131231024;
    public static final int notification_nogps_title = 2131231025;
    public static final int notification_recording_action_stop = 2131231026;
    public static final int notification_recording_message = 2131231027;
    public static final int notification_recording_ticker = 2131231028;
    public static final int notification_recording_title = 2131231029;
    public static final int online_check_http_address = 2131231030;
    public static final int online_check_ping_address = 2131231031;
    public static final int open = 2131231032;
    public static final int policy_authority = 2131231033;
    /**
     * The only camel-case name in the class. Order goes by the full name, so pr places it after
     * policy_authority and before pulse_authority, and its value, 2131231034, sits between theirs,
     * 2131231033 and 2131231035.
     */
    public static final int providerAuthority = 2131231034;
    public static final int pulse_authority = 2131231035;
    public static final int recording_class = 2131231036;
    public static final int reminders_authority = 2131231037;
    public static final int service_updatedevice_error = 2131231038;
    /**
     * The singular setting_ prefix marks a separate set of ten names, 2131231039 to 2131231048,
     * apart from the plural settings_ names that follow. For example, setting_version is
     * 2131231048 while settings_version is 2131231077, so the two prefixes cannot stand in for
     * each other.
     */
    public static final int setting_autostart_device = 2131231039;
    public static final int setting_autostart_dont_start_on_wifi = 2131231040;
    public static final int setting_autostart_use_autostart = 2131231041;
    public static final int setting_autostart_use_bluetooth = 2131231042;
    public static final int setting_data_use_mobile_data = 2131231043;
    public static final int setting_data_wifi_only_upload = 2131231044;
    public static final int setting_general_delete_logs = 2131231045;
    public static final int setting_general_send_logs = 2131231046;
    public static final int setting_general_units = 2131231047;
    public static final int setting_version = 2131231048;
    public static final int settings_authority = 2131231049;
    public static final int settings_autostart_device_change = 2131231050;
    public static final int settings_autostart_device_change_empty = 2131231051;
    public static final int settings_autostart_device_notice = 2131231052;
    public static final int settings_autostart_device_selection = 2131231053;
    public static final int settings_autostart_device_title = 2131231054;
    public static final int settings_autostart_notice = 2131231055;
    public static final int settings_autostart_title = 2131231056;
    public static final int settings_autostart_wifi_notice = 2131231057;
    public static final int settings_autostart_wifi_title = 2131231058;
    /**
     * These follow the dialogconfirm_bluetooth_ names in wording but have no positive entry. They
     * hold their own values, 2131231059 to 2131231063, apart from 2131230891 to 2131230896 used by
     * the dialogconfirm_ set.
     */
    public static final int settings_dialog_bluetooth_cancel = 2131231059;
    public static final int settings_dialog_bluetooth_disabled_message = 2131231060;
    public static final int settings_dialog_bluetooth_not_present_message = 2131231061;
    public static final int settings_dialog_bluetooth_settings = 2131231062;
    public static final int settings_dialog_bluetooth_title = 2131231063;
    public static final int settings_header_about = 2131231064;
    public static final int settings_header_auto_start = 2131231065;
    public static final int settings_header_data_usage = 2131231066;
    public static final int settings_header_general = 2131231067;
    public static final int settings_logs_delete_notice = 2131231068;
    public static final int settings_logs_delete_title = 2131231069;
    public static final int settings_logs_send_notice = 2131231070;
    public static final int settings_logs_send_title = 2131231071;
    public static final int settings_mobile_notice = 2131231072;
    public static final int settings_mobile_title = 2131231073;
    public static final int settings_title = 2131231074;
    public static final int settings_units_notice = 2131231075;
    public static final int settings_units_title = 2131231076;
    /**
     * fragment_settings_version, setting_version, settings_version and settings_version_format
     * each hold a value of their own, at 2131230978, 2131231048, 2131231077 and 2131231078.
     */
    public static final int settings_version = 2131231077;
    public static final int settings_version_format = 2131231078;
    public static final int settings_wifi_notice = 2131231079;
    public static final int settings_wifi_title = 2131231080;
    public static final int stats_authority = 2131231081;
    public static final int subscore_authority = 2131231082;
    public static final int user_authority = 2131231083;
    public static final int user_leagues_authority = 2131231084;
    public static final int user_messages_authority = 2131231085;
    public static final int users_in_leagues_authority = 2131231086;
    /**
     * The vr_ names give each prompt a question entry, a _fail entry and _success entries.
     * are_you_driver has success_false and success_true, while num_passengers has one success.
     * vr_fail, vr_reprompt and vr_success stand alone, and name order places vr_fail at
     * 2131231091, between the two prompt groups.
     */
    public static final int vr_are_you_driver = 2131231087;
    public static final int vr_are_you_driver_fail = 2131231088;
    public static final int vr_are_you_driver_success_false = 2131231089;
    public static final int vr_are_you_driver_success_true = 2131231090;
    public static final int vr_fail = 2131231091;
    public static final int vr_num_passengers = 2131231092;
    public static final int vr_num_passengers_fail = 2131231093;
    public static final int vr_num_passengers_success = 2131231094;
    public static final int vr_reprompt = 2131231095;
    public static final int vr_success = 2131231096;
    public static final int webservice_url = 2131231097;
    public static final int widget_startstop_tv_start = 2131231098;
    /**
     * Last and highest value, 2131231099. A number stored outside the program, for example in
     * preferences or a database, stays tied to the old entry if these fields are ever renumbered.
     */
    public static final int widget_startstop_tv_stop = 2131231099;
}
