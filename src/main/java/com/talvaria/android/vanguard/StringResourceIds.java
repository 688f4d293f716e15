/*
 * Maps readable names to integer Android string resource IDs, so other code can name a string
 * instead of writing a raw number. The class has only public static final int fields with literal
 * values and no methods or instance state. The fields are grouped loosely by feature: authorities,
 * analytics, autostart timer, dialogs, notifications, settings and voice prompts, then platform
 * and library strings. Nothing links these literals to the packaged resource table at run time.
 * Each one must therefore equal the ID the resources really carry, or a lookup returns the wrong
 * string or throws Resources.NotFoundException.
 */
package com.talvaria.android.vanguard;

/**
 * String resource IDs.
 */
public final class StringResourceIds {
	/**
	 * Each field is a compile-time constant, so Java copies its value into every class that reads
	 * it when that class is compiled. Editing a number here does not reach already compiled code
	 * until that code is rebuilt too. The value is an ID, not text: app_name holds 2131230788, and
	 * the application name itself comes only from a resource lookup with that number.
	 */
	public static final int app_name = 2131230788;
	public static final int distro_appname = 2131230922;
	/**
	 * In most groups the numbers rise in the alphabetical order of the names, whatever the order
	 * of declaration. For example, user_authority is 2131231083, user_leagues_authority
	 * 2131231084, user_messages_authority 2131231085 and users_in_leagues_authority 2131231086.
	 * When checking an ID against the resource table, compare by value, not by position in this
	 * list.
	 */
	public static final int user_authority = 2131231083;
	public static final int providerAuthority = 2131231034;
	public static final int badge_authority = 2131230813;
	public static final int journey_authority = 2131230992;
	public static final int settings_authority = 2131231049;
	public static final int stats_authority = 2131231081;
	public static final int policy_authority = 2131231033;
	public static final int subscore_authority = 2131231082;
	public static final int newsfeed_authority = 2131230999;
	/**
	 * Names ending in _class, like those ending in _authority, still hold only an int ID. Whatever
	 * text they stand for lives in the resource, so changing that text needs no edit here as long
	 * as its ID stays the same.
	 */
	public static final int journey_ready_class = 2131230993;
	public static final int message_ready_class = 2131230997;
	public static final int notification_journeyready_goingto = 2131231010;
	public static final int journey_validation_class = 2131230994;
	public static final int reminders_authority = 2131231037;
	public static final int alarm_class = 2131230775;
	/**
	 * The two default times are read through IDs too. Endtime at 2131230793 comes before starttime
	 * at 2131230794, because e sorts before s.
	 */
	public static final int autostart_default_starttime = 2131230794;
	public static final int autostart_default_endtime = 2131230793;
	public static final int recording_class = 2131231036;
	
	/**
	 * The analytics set packs together: actions at 2131230777 and 2131230778, the category at
	 * 2131230779, then eight labels from 2131230780 to 2131230787. Start labels come first
	 * (autostart, manual, notification, widget), then stop labels (autostop, manual, notification,
	 * widget).
	 */
	public static final int analytics_category_recording = 2131230779;
	public static final int analytics_action_recording_start = 2131230777;
	public static final int analytics_action_recording_stop = 2131230778;
	public static final int analytics_label_recording_start_manual = 2131230781;
	public static final int analytics_label_recording_start_autostart = 2131230780;
	public static final int analytics_label_recording_start_notification = 2131230782;
	public static final int analytics_label_recording_start_widget = 2131230783;
	public static final int analytics_label_recording_stop_manual = 2131230785;
	public static final int analytics_label_recording_stop_autostop = 2131230784;
	public static final int analytics_label_recording_stop_notification = 2131230786;
	public static final int analytics_label_recording_stop_widget = 2131230787;


	public static final int service_updatedevice_error = 2131231038;
	public static final int alert_service_updatedevice_error = 2131230776;
	/**
	 * The timer strings run without gaps from autostart_timer_delete at 2131230795 to
	 * autostart_timer_weekend at 2131230811. Tuesday is declared first only by placement; its
	 * value, 2131230808, sits between time and wednesday.
	 */
	public static final int autostart_timer_tuesday = 2131230808;
	public static final int autostart_timer_delete = 2131230795;
	public static final int autostart_timer_diag_endtime = 2131230796;
	public static final int autostart_timer_diag_starttime = 2131230797;
	public static final int autostart_timer_endtime = 2131230798;
	public static final int autostart_timer_friday = 2131230799;
	public static final int autostart_timer_monday = 2131230800;
	public static final int autostart_timer_saturday = 2131230801;
	public static final int autostart_timer_save = 2131230802;
	public static final int autostart_timer_starttime = 2131230803;
	public static final int autostart_timer_sunday = 2131230804;
	public static final int autostart_timer_thursday = 2131230805;
	public static final int autostart_timer_till = 2131230806;
	public static final int autostart_timer_time = 2131230807;
	public static final int autostart_timer_wednesday = 2131230809;
	public static final int autostart_timer_weekdays = 2131230810;
	public static final int autostart_timer_weekend = 2131230811;

	/**
	 * dialogalert_noconnection_message (2131230860) and dialogalert_noconnection_title
	 * (2131230861) are adjacent values, though declared far apart. The firstrun finish, message
	 * and retry strings sit just below, at 2131230857 to 2131230859.
	 */
	public static final int dialogalert_noconnection_message = 2131230860;
	public static final int dialogalert_btn_ok = 2131230838;
	public static final int dialogincident_generic_title = 2131230920;
	public static final int dialogalert_generic_unknownerror = 2131230842;
	public static final int dialogalert_generic_title = 2131230841;
	public static final int dialogprocessing_generic_message = 2131230921;
	public static final int dialogincident_generic_message = 2131230919;
	public static final int dialogincident_btn_cancel = 2131230917;
	public static final int dialogincident_btn_emergency = 2131230918;
	public static final int dialogincident_btn_callme = 2131230916;
	public static final int notification_adna_title = 2131231000;
	/**
	 * The ping and HTTP check addresses are kept as resources, so code using these IDs gets
	 * whatever address text the resource holds. HTTP at 2131231030 precedes ping at 2131231031.
	 */
	public static final int online_check_ping_address = 2131231031;
	public static final int online_check_http_address = 2131231030;
	public static final int dialogalert_lowbattery_title = 2131230854;
	public static final int dialogalert_lowbattery_message = 2131230853;
	public static final int dialogalert_lowbattery_button = 2131230852;
	public static final int notification_lowbattery_title = 2131231016;
	public static final int notification_lowbattery_message = 2131231014;
	public static final int notification_lowbattery_ticker = 2131231015;
	public static final int notification_journeyready_title = 2131231013;
	public static final int notification_journeyready_ticker = 2131231012;
	public static final int notification_journeyready_message= 2131231011;
	public static final int invalid_journeys_authority = 2131230991;
	public static final int friends_authority = 2131230985;
	public static final int user_messages_authority = 2131231085;
	public static final int leagues_authority = 2131230995;
	public static final int pulse_authority = 2131231035;
	public static final int device_authority = 2131230819;
	public static final int autostarttime_authority = 2131230812;
	/**
	 * gcm_sender_id is a resource ID like the rest. The sender value is the text behind
	 * 2131230986, so this int itself must not be passed where that sender value is expected.
	 */
	public static final int gcm_sender_id = 2131230986;
	public static final int global_authority = 2131230988;
	public static final int users_in_leagues_authority = 2131231086;
	public static final int widget_startstop_tv_start = 2131231098;
	public static final int widget_startstop_tv_stop = 2131231099;
	public static final int setting_general_units = 2131231047;
	public static final int setting_data_wifi_only_upload = 2131231044;
	public static final int setting_data_use_mobile_data = 2131231043;
	public static final int setting_general_send_logs = 2131231046;
	public static final int setting_general_delete_logs = 2131231045;
	/**
	 * The setting_ keys span 2131231039 to 2131231048 and sit directly before settings_authority
	 * at 2131231049. This is because setting_ sorts ahead of settings, the underscore coming
	 * before the letter s.
	 */
	public static final int setting_version = 2131231048;
	public static final int setting_autostart_use_bluetooth = 2131231042;
	public static final int setting_autostart_use_autostart = 2131231041;
	public static final int setting_autostart_device = 2131231039;
	public static final int setting_autostart_dont_start_on_wifi = 2131231040;
	public static final int settings_title = 2131231074;
	public static final int settings_version = 2131231077;
	public static final int settings_version_format = 2131231078;
	public static final int settings_header_general = 2131231067;
	public static final int settings_header_data_usage = 2131231066;
	public static final int settings_header_auto_start = 2131231065;
	public static final int settings_header_about = 2131231064;
	public static final int settings_mobile_title = 2131231073;
	public static final int settings_wifi_title = 2131231080;
	public static final int settings_logs_send_title = 2131231071;
	public static final int settings_logs_delete_title = 2131231069;
	public static final int settings_autostart_wifi_title = 2131231058;
	public static final int settings_autostart_device_change_empty = 2131231051;
	public static final int settings_autostart_device_selection = 2131231053;
	public static final int settings_autostart_device_title = 2131231054;
	public static final int settings_autostart_device_change = 2131231050;
	public static final int settings_autostart_title = 2131231056;
	public static final int settings_units_title = 2131231076;
	/**
	 * environment_name, dashboard_url and webservice_url only identify resources. The environment
	 * and endpoints they resolve to can differ between resource sets while these numbers stay
	 * fixed, as long as each ID still matches.
	 */
	public static final int environment_name = 2131230924;
	public static final int dashboard_url = 2131230817;
	public static final int webservice_url = 2131231097;
	public static final int settings_units_notice = 2131231075;
	public static final int settings_autostart_device_notice = 2131231052;
	public static final int settings_autostart_notice = 2131231055;
	public static final int settings_autostart_wifi_notice = 2131231057;
	public static final int settings_wifi_notice = 2131231079;
	public static final int settings_mobile_notice = 2131231072;
	public static final int settings_logs_send_notice = 2131231070;
	public static final int settings_logs_delete_notice = 2131231068;
	public static final int dialog_itemselect_empty = 2131230821;
	/**
	 * The snooze dialog values run cancel 2131230830, hours 2131230831, ok 2131230832, time
	 * 2131230833, which follows their names rather than the order declared here.
	 */
	public static final int dialog_snooze_hours = 2131230831;
	public static final int dialog_snooze_time = 2131230833;
	public static final int dialog_snooze_ok = 2131230832;
	public static final int dialog_snooze_cancel = 2131230830;

	public static final int notification_recording_message = 2131231027;
	public static final int notification_recording_ticker = 2131231028;
	public static final int notification_recording_title = 2131231029;
	public static final int notification_recording_action_stop = 2131231026;

	/**
	 * The version-update confirmation values go message 2131230912, negative 2131230913, positive
	 * 2131230914, title 2131230915, again in alphabetical order.
	 */
	public static final int dialogconfirm_versionupdaterequired_title = 2131230915;
	public static final int dialogconfirm_versionupdaterequired_message = 2131230912;
	public static final int dialogconfirm_versionupdaterequired_negative = 2131230913;
	public static final int dialogconfirm_versionupdaterequired_positive = 2131230914;

	public static final int dialogalert_loginrequired_title = 2131230847;
	public static final int dialogalert_loginrequired_message = 2131230846;

	public static final int notification_autostart_title = 2131231009;
	public static final int notification_autostart_message = 2131231007;
	public static final int notification_autostart_ticker = 2131231008;
	public static final int notification_autostart_action_record = 2131231001;

	/**
	 * The disabled notification has one title plus separate message and ticker pairs for its
	 * airplane and wifi variants. They are numbered 2131231002 to 2131231006, between the
	 * autostart record action (2131231001) and the autostart message (2131231007).
	 */
	public static final int notification_autostart_disabled_title = 2131231004;
	public static final int notification_autostart_disabled_airplane_message = 2131231002;
	public static final int notification_autostart_disabled_airplane_ticker = 2131231003;
	public static final int notification_autostart_disabled_wifi_message = 2131231005;
	public static final int notification_autostart_disabled_wifi_ticker = 2131231006;

	public static final int notification_mocklocations_message = 2131231017;
	public static final int notification_mocklocations_ticker = 2131231018;
	public static final int notification_mocklocations_title = 2131231019;
	public static final int notification_nogps_message = 2131231023;
	public static final int notification_nogps_ticker = 2131231024;
	public static final int notification_nogps_title = 2131231025;
	public static final int notification_nobluetooth_message = 2131231020;
	public static final int notification_nobluetooth_ticker = 2131231021;
	public static final int notification_nobluetooth_title = 2131231022;


	/**
	 * The bluetooth settings dialog values span 2131231059 (cancel) to 2131231063 (title). They
	 * sit between the autostart settings strings and the settings headers.
	 */
	public static final int settings_dialog_bluetooth_title = 2131231063;
	public static final int settings_dialog_bluetooth_cancel = 2131231059;
	public static final int settings_dialog_bluetooth_settings = 2131231062;
	public static final int settings_dialog_bluetooth_not_present_message = 2131231061;
	public static final int settings_dialog_bluetooth_disabled_message = 2131231060;

	public static final int user_leagues_authority = 2131231084;
	public static final int document_authority = 2131230923;

	public static final int main_class = 2131230996;

	public static final int news_feed_tag_header = 2131230998;

	public static final int ic_marker_end = 2131230989;
	public static final int ic_marker_speed = 2131230990;

	/**
	 * The vr_ prompts run from vr_are_you_driver at 2131231087 to vr_success at 2131231096 without
	 * gaps. The false and true answers to the driver question are at 2131231089 and 2131231090.
	 */
	public static final int vr_num_passengers = 2131231092;
	public static final int vr_num_passengers_fail = 2131231093;
	public static final int vr_fail = 2131231091;
	public static final int vr_are_you_driver = 2131231087;
	public static final int vr_are_you_driver_success_true = 2131231090;
	public static final int vr_are_you_driver_success_false = 2131231089;
	public static final int vr_are_you_driver_fail = 2131231088;
	public static final int vr_num_passengers_success = 2131231094;
	public static final int vr_reprompt = 2131231095;
	public static final int vr_success = 2131231096;


	public static final int dialogalert_noconnection_title = 2131230861;

	public static final int dialogalert_noconnection_firstrun_message = 2131230858;
	public static final int dialogalert_noconnection_firstrun_retry = 2131230859;
	public static final int dialogalert_noconnection_firstrun_finish = 2131230857;

	public static final int dialogalert_settingsfetchfail_title = 2131230872;
	public static final int dialogalert_settingsfetchfail_message = 2131230871;
	
	
	
	// Action bar
	
	public static final int abc_action_bar_home_description                 = 2131230720;
	/**
	 * The action bar values are split. Home, up, overflow and done take 2131230720 to 2131230723.
	 * The two _format entries (2131230761, 2131230762) and toolbar collapse (2131230764) come
	 * after every common_ value, so they break the alphabetical pattern the other groups follow.
	 */
	public static final int abc_action_bar_up_description                   = 2131230721;
	public static final int abc_action_menu_overflow_description            = 2131230722;
	public static final int abc_action_mode_done                            = 2131230723;
	public static final int abc_action_bar_home_subtitle_description_format = 2131230762;
	public static final int abc_action_bar_home_description_format          = 2131230761;
	public static final int abc_toolbar_collapse_description                = 2131230764;
	
	/**
	 * The share strings at 2131230731 and 2131230732 follow the search view descriptions and come
	 * just before the common_ block.
	 */
	public static final int abc_shareactionprovider_share_with = 2131230731;
	public static final int abc_shareactionprovider_share_with_application = 2131230732;
	
	
	//Google Play Services
	public static final int common_android_wear_notification_needs_update_text = 2131230733;
	/**
	 * The common_ entries fill 2131230733 to 2131230760 in alphabetical order, from the wear
	 * notification text to common_signin_button_text_long.
	 */
	public static final int common_android_wear_update_text = 2131230734;
	public static final int common_android_wear_update_title = 2131230735;
	public static final int common_google_play_services_enable_button    = 2131230736;
	public static final int common_google_play_services_enable_text      = 2131230737;
	public static final int common_google_play_services_enable_title     = 2131230738;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131230739;
	public static final int common_google_play_services_install_button   = 2131230740;
	public static final int common_google_play_services_install_text_phone  = 2131230741;
	public static final int common_google_play_services_install_text_tablet = 2131230742;
	public static final int common_google_play_services_install_title    = 2131230743;
	public static final int common_google_play_services_invalid_account_text = 2131230744;
	public static final int common_google_play_services_invalid_account_title = 2131230745;
	public static final int common_google_play_services_needs_enabling_title = 2131230746;
	public static final int common_google_play_services_network_error_text = 2131230747;
	public static final int common_google_play_services_network_error_title = 2131230748;
	public static final int common_google_play_services_notification_needs_installation_title = 2131230749;
	public static final int common_google_play_services_notification_needs_update_title = 2131230750;
	public static final int common_google_play_services_notification_ticker = 2131230751;
	public static final int common_google_play_services_unknown_issue     = 2131230752;
	public static final int common_google_play_services_unsupported_text  = 2131230753;
	public static final int common_google_play_services_unsupported_title = 2131230754;
	public static final int common_google_play_services_update_button     = 2131230755;
	public static final int common_google_play_services_update_text       = 2131230756;
	public static final int common_google_play_services_update_title      = 2131230757;
	public static final int common_open_on_phone                          = 2131230758;
	public static final int common_signin_button_text             = 2131230759;
	public static final int common_signin_button_text_long        = 2131230760;
	
	
	// SearchView
	public static final int abc_searchview_description_submit = 2131230729;
	/**
	 * The search view descriptions go clear 2131230726, query 2131230727, search 2131230728,
	 * submit 2131230729, voice 2131230730. They lie between the activity chooser strings and the
	 * share strings.
	 */
	public static final int abc_searchview_description_search = 2131230728;
	public static final int abc_searchview_description_clear  = 2131230726;
	public static final int abc_searchview_description_voice  = 2131230730;
	public static final int abc_searchview_description_query  = 2131230727;
	
	
   // Activity chooser
   public static final int abc_activitychooserview_choose_application = 2131230725;
   /**
    * abc_activity_chooser_view_see_all (2131230724) comes before
    * abc_activitychooserview_choose_application (2131230725), because the underscore after
    * activity sorts before the letter c.
    */
   public static final int abc_activity_chooser_view_see_all          = 2131230724;

}
