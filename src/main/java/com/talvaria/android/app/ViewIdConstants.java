/*
 * Maps view names to fixed int identifiers as public static final constants. All 256 values share
 * the high half 0x7f0f and use each low byte from 0x00 to 0xff exactly once, so no two names
 * collide and any of them can be case labels in one switch. The listing is mostly ordered by name,
 * not by value, so neighbours in the file can be far apart numerically, while ids for one screen
 * or dialog usually form a consecutive run. Being compile-time constants, the values are copied
 * into each class that reads them, so a change here reaches those classes only when they are
 * recompiled.
 */
package com.talvaria.android.app;

/**
 * Provides access to all view ids.
 */
public final class ViewIdConstants {
	/**
	 * This name is listed first, yet its value 0xc1 lies inside the wdialogconfirm run 0xbd–0xc6.
	 * It comes directly after wdialogconfirm_title at 0xc0, so two distinct title ids sit side by
	 * side there.
	 */
	public static final int ConfirmDialog_tvTitle = 0x7f0f00c1;
	public static final int action_bar = 0x7f0f0047;
	/**
	 * This name holds the lowest value, 0x0000, while action_bar just above holds 0x0047. Names
	 * starting with action_bar are spread over 0x00, 0x01, 0x2a, 0x2b, 0x42, 0x46, 0x47 and 0x5a,
	 * so a shared prefix says nothing about where a value falls.
	 */
	public static final int action_bar_activity_content = 0x7f0f0000;
	public static final int action_bar_container = 0x7f0f0046;
	public static final int action_bar_red_settings = 0x7f0f005a;
	public static final int action_bar_root = 0x7f0f0042;
	public static final int action_bar_spinner = 0x7f0f0001;
	public static final int action_bar_subtitle = 0x7f0f002b;
	public static final int action_bar_title = 0x7f0f002a;
	public static final int action_context_bar = 0x7f0f0048;
	public static final int action_menu_divider = 0x7f0f0002;
	public static final int action_menu_presenter = 0x7f0f0003;
	public static final int action_mode_bar = 0x7f0f0044;
	public static final int action_mode_bar_stub = 0x7f0f0043;
	public static final int action_mode_close_button = 0x7f0f002c;
	public static final int action_settings = 0x7f0f00ff;
	public static final int activity_chooser_view_content = 0x7f0f002d;
	public static final int activity_default_container = 0x7f0f0056;
	public static final int activity_default_fragment_container = 0x7f0f0058;
	public static final int activity_default_toolbar = 0x7f0f0057;
	/**
	 * The activity_main ids are split into two places. The toolbar at 0x59 and fragment_container
	 * at 0x5b sit on either side of action_bar_red_settings at 0x5a. Intro 0x77, dash 0x79 and
	 * record 0x7c interleave with the fragment_main ids 0x76, 0x78, 0x7a and 0x7b to fill the run
	 * 0x76–0x7c.
	 */
	public static final int activity_main_dash = 0x7f0f0079;
	public static final int activity_main_fragment_container = 0x7f0f005b;
	public static final int activity_main_intro = 0x7f0f0077;
	public static final int activity_main_record = 0x7f0f007c;
	public static final int activity_main_toolbar = 0x7f0f0059;
	/**
	 * The activity_record ids run from 0x5c to 0x63 in the order toolbar, top_message, intro,
	 * layout, yellow_ring, white_ring, btn_stop, black_view. So black_view, listed first in the
	 * group, has the run's highest value.
	 */
	public static final int activity_record_black_view = 0x7f0f0063;
	public static final int activity_record_btn_stop = 0x7f0f0062;
	public static final int activity_record_intro = 0x7f0f005e;
	public static final int activity_record_layout = 0x7f0f005f;
	public static final int activity_record_toolbar = 0x7f0f005c;
	public static final int activity_record_top_message = 0x7f0f005d;
	public static final int activity_record_white_ring = 0x7f0f0061;
	public static final int activity_record_yellow_ring = 0x7f0f0060;
	public static final int activity_register_container = 0x7f0f0064;
	public static final int activity_register_toolbar = 0x7f0f0065;
	public static final int activity_splash_container = 0x7f0f0066;
	public static final int adjust_height = 0x7f0f0018;
	public static final int adjust_width = 0x7f0f0019;
	public static final int alertTitle = 0x7f0f0037;
	/**
	 * always, collapseActionView, ifRoom, never and withText are listed apart from one another in
	 * the file. Even so, they hold the consecutive values 0x1d to 0x21 in alphabetical order.
	 */
	public static final int always = 0x7f0f001d;
	public static final int beginning = 0x7f0f0015;
	public static final int buttonPanel = 0x7f0f003d;
	public static final int checkbox = 0x7f0f003f;
	public static final int collapseActionView = 0x7f0f001e;
	public static final int contentPanel = 0x7f0f0038;
	public static final int custom = 0x7f0f003c;
	public static final int customPanel = 0x7f0f003b;
	public static final int decor_content_parent = 0x7f0f0045;
	public static final int default_activity_button = 0x7f0f0030;
	public static final int dialog = 0x7f0f0022;
	public static final int dropdown = 0x7f0f0023;
	/**
	 * This id holds 0x69, one above wdialog_itemselect_faded_layout at 0x68. That layout id sits
	 * far from the rest of its wdialog_itemselect group at 0xd1–0xd6. dialog and dropdown, just
	 * above, hold 0x22 and 0x23.
	 */
	public static final int dialog_gender_list = 0x7f0f0069;
	public static final int dialog_snooze_box_layout = 0x7f0f00dc;
	public static final int dialog_snooze_cancel = 0x7f0f00e4;
	public static final int dialog_snooze_faded_layout = 0x7f0f00db;
	public static final int dialog_snooze_hours = 0x7f0f00df;
	public static final int dialog_snooze_main_box = 0x7f0f00de;
	public static final int dialog_snooze_minus = 0x7f0f00e1;
	public static final int dialog_snooze_ok = 0x7f0f00e3;
	public static final int dialog_snooze_plus = 0x7f0f00e2;
	public static final int dialog_snooze_time = 0x7f0f00e0;
	public static final int dialog_snooze_title = 0x7f0f00dd;
	/**
	 * The dialog_timer ids run from 0xb0 to 0xbc. start_layout, startime, end_layout and endtime
	 * take 0xb0–0xb3. The weekdays take 0xb4 (monday) to 0xba (sunday) in weekday order, then save
	 * is 0xbb and delete is 0xbc. The alphabetical listing, with friday first, therefore does not
	 * match value order.
	 */
	public static final int dialog_timer_delete = 0x7f0f00bc;
	public static final int dialog_timer_end_layout = 0x7f0f00b2;
	public static final int dialog_timer_endtime = 0x7f0f00b3;
	public static final int dialog_timer_friday = 0x7f0f00b8;
	public static final int dialog_timer_monday = 0x7f0f00b4;
	public static final int dialog_timer_saturday = 0x7f0f00b9;
	public static final int dialog_timer_save = 0x7f0f00bb;
	public static final int dialog_timer_start_layout = 0x7f0f00b0;
	public static final int dialog_timer_startime = 0x7f0f00b1;
	public static final int dialog_timer_sunday = 0x7f0f00ba;
	public static final int dialog_timer_thursday = 0x7f0f00b7;
	public static final int dialog_timer_tuesday = 0x7f0f00b5;
	public static final int dialog_timer_wednesday = 0x7f0f00b6;
	public static final int disableHome = 0x7f0f000e;
	public static final int edit_query = 0x7f0f0049;
	public static final int end = 0x7f0f0016;
	public static final int expand_activities_button = 0x7f0f002e;
	public static final int expanded_menu = 0x7f0f003e;
	public static final int fragment_disclaimer_agree = 0x7f0f006b;
	public static final int fragment_disclaimer_webview = 0x7f0f006a;
	public static final int fragment_help_webview = 0x7f0f006c;
	/**
	 * Its prefix differs from its neighbours, but its value 0x6e falls inside the fragment_logon
	 * run 0x6d–0x74. It sits between fragment_logon_content at 0x6d and
	 * fragment_logon_input_username at 0x6f.
	 */
	public static final int fragment_login_details = 0x7f0f006e;
	public static final int fragment_logon_content = 0x7f0f006d;
	public static final int fragment_logon_copyright = 0x7f0f0074;
	public static final int fragment_logon_forgot_pwd = 0x7f0f0071;
	public static final int fragment_logon_input_password = 0x7f0f0070;
	public static final int fragment_logon_input_username = 0x7f0f006f;
	public static final int fragment_logon_stretcher = 0x7f0f0073;
	public static final int fragment_logon_submit = 0x7f0f0072;
	public static final int fragment_main_grey_ring = 0x7f0f007a;
	public static final int fragment_main_record_layout = 0x7f0f0078;
	public static final int fragment_main_top_message = 0x7f0f0076;
	public static final int fragment_main_white_ring = 0x7f0f007b;
	public static final int fragment_register_check_terms = 0x7f0f0088;
	public static final int fragment_register_check_text = 0x7f0f0089;
	public static final int fragment_register_content = 0x7f0f007d;
	public static final int fragment_register_copyright = 0x7f0f008c;
	public static final int fragment_register_gender = 0x7f0f0081;
	public static final int fragment_register_input_dob = 0x7f0f0082;
	public static final int fragment_register_input_email = 0x7f0f0084;
	public static final int fragment_register_input_firstname = 0x7f0f007f;
	public static final int fragment_register_input_member_number = 0x7f0f007e;
	public static final int fragment_register_input_password = 0x7f0f0086;
	public static final int fragment_register_input_password_confirm = 0x7f0f0087;
	public static final int fragment_register_input_postcode = 0x7f0f0083;
	public static final int fragment_register_input_surname = 0x7f0f0080;
	public static final int fragment_register_input_username = 0x7f0f0085;
	public static final int fragment_register_stretcher = 0x7f0f008b;
	public static final int fragment_register_submit = 0x7f0f008a;
	/**
	 * The run 0x8d–0xa3 holds twenty-three ids: the twenty-one fragment_settings names plus
	 * preferences_wifi_upload_notice at 0x8f and preferences_autostart_notice at 0x92. A search by
	 * the fragment_settings prefix therefore misses two values inside the run.
	 */
	public static final int fragment_settings_autostart_check = 0x7f0f0091;
	public static final int fragment_settings_autostart_wifi_check = 0x7f0f0095;
	public static final int fragment_settings_autostart_wifi_desc = 0x7f0f0096;
	public static final int fragment_settings_bluetooth_check = 0x7f0f0099;
	public static final int fragment_settings_bluetooth_desc = 0x7f0f009a;
	public static final int fragment_settings_bluetooth_device_desc = 0x7f0f009d;
	public static final int fragment_settings_btn_autostart_device_change = 0x7f0f009b;
	public static final int fragment_settings_delink = 0x7f0f009e;
	public static final int fragment_settings_delink_button = 0x7f0f009f;
	public static final int fragment_settings_layout_autostart = 0x7f0f0090;
	public static final int fragment_settings_layout_autostart_device = 0x7f0f0097;
	public static final int fragment_settings_layout_autostart_wifi = 0x7f0f0093;
	public static final int fragment_settings_layout_version = 0x7f0f00a1;
	public static final int fragment_settings_layout_wifi_upload = 0x7f0f008d;
	public static final int fragment_settings_tv_autostart_device = 0x7f0f0098;
	public static final int fragment_settings_tv_autostart_device_label = 0x7f0f009c;
	public static final int fragment_settings_tv_autostart_wifi = 0x7f0f0094;
	public static final int fragment_settings_txt_currentuser = 0x7f0f00a2;
	public static final int fragment_settings_txt_version = 0x7f0f00a3;
	public static final int fragment_settings_unlink_device_desc = 0x7f0f00a0;
	public static final int fragment_settings_wifi_check = 0x7f0f008e;
	public static final int fragment_splash_top_corner = 0x7f0f0067;
	public static final int fragment_welcome_bottom = 0x7f0f00a5;
	public static final int fragment_welcome_login = 0x7f0f00a8;
	public static final int fragment_welcome_register = 0x7f0f00a7;
	public static final int fragment_welcome_title = 0x7f0f00a6;
	public static final int fragment_welcome_top_corner = 0x7f0f00a4;
	public static final int home = 0x7f0f0004;
	public static final int homeAsUp = 0x7f0f000f;
	public static final int hybrid = 0x7f0f001a;
	public static final int icon = 0x7f0f0032;
	public static final int ifRoom = 0x7f0f001f;
	public static final int image = 0x7f0f002f;
	/**
	 * The item_timer ids 0xef–0xfb have the same shape as dialog_timer. start, end, summize,
	 * days_summary and days take 0xef–0xf3. monday to sunday take 0xf4–0xfa in weekday order, and
	 * dbid ends the run at 0xfb.
	 */
	public static final int item_timer_days = 0x7f0f00f3;
	public static final int item_timer_days_summary = 0x7f0f00f2;
	public static final int item_timer_dbid = 0x7f0f00fb;
	public static final int item_timer_end = 0x7f0f00f0;
	public static final int item_timer_friday = 0x7f0f00f8;
	public static final int item_timer_monday = 0x7f0f00f4;
	public static final int item_timer_saturday = 0x7f0f00f9;
	public static final int item_timer_start = 0x7f0f00ef;
	public static final int item_timer_summize = 0x7f0f00f1;
	public static final int item_timer_sunday = 0x7f0f00fa;
	public static final int item_timer_thursday = 0x7f0f00f7;
	public static final int item_timer_tuesday = 0x7f0f00f5;
	public static final int item_timer_wednesday = 0x7f0f00f6;
	public static final int listMode = 0x7f0f000b;
	public static final int list_item = 0x7f0f0031;
	public static final int listView1 = 0x7f0f00c7;
	public static final int middle = 0x7f0f0017;
	public static final int multiply = 0x7f0f0025;
	public static final int never = 0x7f0f0020;
	public static final int none = 0x7f0f0010;
	public static final int normal = 0x7f0f000c;
	public static final int parentPanel = 0x7f0f0034;
	public static final int preferences_autostart_notice = 0x7f0f0092;
	public static final int preferences_wifi_upload_notice = 0x7f0f008f;
	public static final int progress_circle = 0x7f0f0075;
	public static final int progress_circular = 0x7f0f0005;
	public static final int progress_horizontal = 0x7f0f0006;
	public static final int radio = 0x7f0f0041;
	public static final int satellite = 0x7f0f001b;
	public static final int screen = 0x7f0f0026;
	public static final int scrollView = 0x7f0f0039;
	public static final int search_badge = 0x7f0f004b;
	public static final int search_bar = 0x7f0f004a;
	public static final int search_button = 0x7f0f004c;
	public static final int search_close_btn = 0x7f0f0051;
	public static final int search_edit_frame = 0x7f0f004d;
	public static final int search_go_btn = 0x7f0f0053;
	public static final int search_mag_icon = 0x7f0f004e;
	public static final int search_plate = 0x7f0f004f;
	public static final int search_src_text = 0x7f0f0050;
	public static final int search_voice_btn = 0x7f0f0054;
	public static final int select_dialog_listview = 0x7f0f0055;
	public static final int shortcut = 0x7f0f0040;
	public static final int showCustom = 0x7f0f0011;
	public static final int showHome = 0x7f0f0012;
	public static final int showTitle = 0x7f0f0013;
	public static final int snippet_new_header_view = 0x7f0f00a9;
	public static final int split_action_bar = 0x7f0f0007;
	public static final int src_atop = 0x7f0f0027;
	public static final int src_in = 0x7f0f0028;
	public static final int src_over = 0x7f0f0029;
	public static final int submit_area = 0x7f0f0052;
	public static final int tabMode = 0x7f0f000d;
	public static final int terrain = 0x7f0f001c;
	public static final int text = 0x7f0f0008;
	public static final int textSpacerNoButtons = 0x7f0f003a;
	public static final int title = 0x7f0f0033;
	public static final int title_template = 0x7f0f0036;
	public static final int topPanel = 0x7f0f0035;
	public static final int up = 0x7f0f0009;
	public static final int useLogo = 0x7f0f0014;
	/**
	 * The wheader_listview ids run from 0xe5 to 0xe9 as refresher, listview, sticky, header,
	 * progress. That is not the order listed here, where header comes second.
	 */
	public static final int wheader_listview_refresher = 0x7f0f00e5;
	public static final int wheader_listview_header = 0x7f0f00e8;
	public static final int wheader_listview_listview = 0x7f0f00e6;
	public static final int wheader_listview_progress = 0x7f0f00e9;
	public static final int wheader_listview_sticky = 0x7f0f00e7;
	public static final int wMapContainer = 0x7f0f000a;
	/**
	 * The wdialog_itemselect ids 0xd1–0xd6 go btn_close, actual_btn_close, title, title_border,
	 * listview, emptyelement. Its faded_layout is the outlier at 0x68. The processing ids follow
	 * at 0xd7–0xda and the snooze ids at 0xdb–0xe4.
	 */
	public static final int wdialog_itemselect_btn_close = 0x7f0f00d1;
	public static final int wdialog_itemselect_actual_btn_close = 0x7f0f00d2;
	public static final int wdialog_itemselect_title = 0x7f0f00d3;
	public static final int wdialog_itemselect_title_border = 0x7f0f00d4;
	public static final int wdialog_itemselect_listview = 0x7f0f00d5;
	public static final int wdialog_itemselect_faded_layout = 0x7f0f0068;
	public static final int wdialog_itemselect_emptyelement = 0x7f0f00d6;
	public static final int wdialog_processing_spinner = 0x7f0f00d7;
	public static final int wdialog_processing_message = 0x7f0f00d8;
	public static final int wdialog_processing_box_layout = 0x7f0f00da;
	public static final int wdialog_processing_faded_layout = 0x7f0f00d9;
	public static final int widget_startstop_layout = 0x7f0f00ea;
	public static final int widget_startstop_tv = 0x7f0f00eb;
	public static final int widget_incidentimage_photo = 0x7f0f00ec;
	public static final int widget_incidentimage_caption = 0x7f0f00ed;
	public static final int widget_incidentimage_button = 0x7f0f00ee;
	public static final int withText = 0x7f0f0021;
	public static final int wrap_content = 0x7f0f0024;
	/**
	 * The dialog groups place their faded and box layouts differently. wdialogalert (0xaa–0xaf)
	 * and wdialogconfirm (0xbd–0xc6) start with faded_layout, box_layout and btn_close.
	 * wdialogincident (0xc8–0xd0) and wdialog_processing (0xd7–0xda) end with their faded and box
	 * layouts. Snooze starts with them at 0xdb and 0xdc.
	 */
	public static final int wdialogalert_box_layout = 0x7f0f00ab;
	public static final int wdialogalert_btn_close = 0x7f0f00ac;
	public static final int wdialogalert_faded_layout = 0x7f0f00aa;
	public static final int wdialogalert_title = 0x7f0f00ad;
	public static final int wdialogalert_messge = 0x7f0f00ae;
	public static final int wdialogalert_ok = 0x7f0f00af;
	public static final int wdialogconfirm_box_layout = 0x7f0f00be;
	public static final int wdialogconfirm_btn_close = 0x7f0f00bf;
	public static final int wdialogconfirm_faded_layout = 0x7f0f00bd;
	public static final int wdialogconfirm_edittext = 0x7f0f00c4;
	public static final int wdialogconfirm_message = 0x7f0f00c3;
	public static final int wdialogconfirm_negative = 0x7f0f00c6;
	public static final int wdialogconfirm_positive = 0x7f0f00c5;
	public static final int wdialogconfirm_text_layout = 0x7f0f00c2;
	public static final int wdialogconfirm_title = 0x7f0f00c0;
	/**
	 * widget_mapicon_point at 0xfc and widget_mapicon_disc at 0xfd are listed in the reverse of
	 * their value order.
	 */
	public static final int widget_mapicon_disc = 0x7f0f00fd;
	public static final int widget_mapicon_point = 0x7f0f00fc;
	public static final int wdialogincident_layout = 0x7f0f00c8;
	public static final int wdialogincident_title = 0x7f0f00c9;
	public static final int wdialogincident_message = 0x7f0f00ca;
	public static final int wdialogincident_ll_buttons = 0x7f0f00cb;
	public static final int wdialogincident_btn_cancel = 0x7f0f00cc;
	public static final int wdialogincident_btn_callme = 0x7f0f00cd;
	public static final int wdialogincident_btn_emergency = 0x7f0f00ce;
	public static final int wdialogincident_faded_layout = 0x7f0f00cf;
	public static final int wdialogincident_box_layout = 0x7f0f00d0;
	/**
	 * This name holds 0xfe. The only higher value, 0xff, belongs to action_settings near the top
	 * of the file, so every low byte from 0x00 to 0xff is taken.
	 */
	public static final int wspinner_customhead_txt = 0x7f0f00fe;
}
