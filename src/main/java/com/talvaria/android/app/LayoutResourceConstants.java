/*
 * Maps layout names to fixed int identifiers as public static final constants, with no methods or
 * state. The sixty-four values share the high half 0x7f04. Their low halves run from 0x0000 to
 * 0x003f in exactly the order the names are listed, which is sorted by name, so each id is used
 * once. Being compile-time constants, the values are copied into every class that reads them, so a
 * changed value reaches callers only after they are recompiled.
 */
package com.talvaria.android.app;

/**
 * Provides access to all layout resources.
 */
public final class LayoutResourceConstants {
	/**
	 * Position and value agree throughout the list. This first name takes 0x7f040000, and the
	 * twenty-sixth name, activity_default, holds 0x7f040019, which is 25.
	 */
	public static final int abc_action_bar_title_item = 0x7f040000;
	public static final int abc_action_bar_up_container = 0x7f040001;
	public static final int abc_action_bar_view_list_nav_layout = 0x7f040002;
	public static final int abc_action_menu_item_layout = 0x7f040003;
	public static final int abc_action_menu_layout = 0x7f040004;
	public static final int abc_action_mode_bar = 0x7f040005;
	public static final int abc_action_mode_close_item_material = 0x7f040006;
	public static final int abc_activity_chooser_view = 0x7f040007;
	public static final int abc_activity_chooser_view_list_item = 0x7f040008;
	public static final int abc_alert_dialog_material = 0x7f040009;
	public static final int abc_dialog_title_material = 0x7f04000a;
	public static final int abc_expanded_menu_layout = 0x7f04000b;
	public static final int abc_list_menu_item_checkbox = 0x7f04000c;
	public static final int abc_list_menu_item_icon = 0x7f04000d;
	public static final int abc_list_menu_item_layout = 0x7f04000e;
	public static final int abc_list_menu_item_radio = 0x7f04000f;
	public static final int abc_popup_menu_item_layout = 0x7f040010;
	public static final int abc_screen_content_include = 0x7f040011;
	public static final int abc_screen_simple = 0x7f040012;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f040013;
	public static final int abc_screen_toolbar = 0x7f040014;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f040015;
	public static final int abc_search_view = 0x7f040016;
	public static final int abc_select_dialog_material = 0x7f040017;
	public static final int abc_simple_dropdown_hint = 0x7f040018;
	public static final int activity_default = 0x7f040019;
	public static final int activity_default_back = 0x7f04001a;
	public static final int activity_default_settings = 0x7f04001b;
	public static final int activity_record = 0x7f04001c;
	public static final int activity_register = 0x7f04001d;
	public static final int activity_splash = 0x7f04001e;
	public static final int dialog_gender = 0x7f04001f;
	public static final int fragment_disclaimer = 0x7f040020;
	public static final int fragment_help = 0x7f040021;
	public static final int fragment_logon = 0x7f040022;
	public static final int fragment_main = 0x7f040023;
	public static final int fragment_register = 0x7f040024;
	public static final int fragment_settings = 0x7f040025;
	public static final int fragment_welcome = 0x7f040026;
	public static final int item_gender = 0x7f040027;
	public static final int select_dialog_item_material = 0x7f040028;
	public static final int select_dialog_multichoice_material = 0x7f040029;
	public static final int select_dialog_singlechoice_material = 0x7f04002a;
	public static final int snippet_news_header = 0x7f04002b;
	public static final int snippet_progress_circle = 0x7f04002c;
	public static final int support_simple_spinner_dropdown_item = 0x7f04002d;
	public static final int text_bubble = 0x7f04002e;
	/**
	 * The eight wdialog_ names sort next to each other, so they hold the consecutive ids 0x2f
	 * through 0x36, from alert to snooze.
	 */
	public static final int wdialog_alert = 0x7f04002f;
	public static final int wdialog_autostart_timer = 0x7f040030;
	public static final int wdialog_confirm = 0x7f040031;
	public static final int wdialog_datepicker = 0x7f040032;
	public static final int wdialog_incident_detected = 0x7f040033;
	public static final int wdialog_itemselect = 0x7f040034;
	public static final int wdialog_processing = 0x7f040035;
	public static final int wdialog_snooze = 0x7f040036;
	public static final int wheader_listview = 0x7f040037;
	public static final int widget_startstop = 0x7f040038;
	public static final int wimage_incident = 0x7f040039;
	public static final int witem_autostart_timer = 0x7f04003a;
    /**
     * The remaining w-prefixed names continue the sequence without gaps. wspinner_customhead sorts
     * last and holds the largest value, 0x7f04003f.
     */
    public static final int wlistitem_dialog_select = 0x7f04003b;
    public static final int wmarker_brake = 0x7f04003c;
    public static final int wmarker_route = 0x7f04003d;
    public static final int wmarker_speed = 0x7f04003e;
    public static final int wspinner_customhead = 0x7f04003f;
}
