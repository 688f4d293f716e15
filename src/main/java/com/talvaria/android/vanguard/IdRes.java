/*
 * Gives each name a fixed int constant in the range 0x7f0f0000 to 0x7f0f00fe, all sharing the
 * 0x7f0f upper half. Unlike the other constant classes alongside it, the fields are listed in
 * ASCII name order while their values follow a different order, so neighbouring lines often hold
 * unrelated numbers. Names that sorting pulls apart often hold values that sit close together, so
 * grouping by value is the clearer way to read a family. Every field is a compile-time constant,
 * copied into any class that uses it when that class is compiled.
 */
package com.talvaria.android.vanguard;

public final class IdRes {
    /**
     * This name sorts first because ASCII places capital letters before lowercase ones. Its value,
     * 0x7f0f00c1, falls inside the wdialogconfirm run from 0x7f0f00bd to 0x7f0f00c6, between
     * wdialogconfirm_title at 0x7f0f00c0 and wdialogconfirm_text_layout at 0x7f0f00c2.
     */
    public static final int ConfirmDialog_tvTitle = 0x7f0f00c1;
    public static final int action_bar = 0x7f0f0047;
    /**
     * This field holds 0x7f0f0000, the smallest value in the class, even though it is only the
     * third name in sort order.
     */
    public static final int action_bar_activity_content = 0x7f0f0000;
    public static final int action_bar_container = 0x7f0f0046;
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
    public static final int activity_chooser_view_content = 0x7f0f002d;
    public static final int adjust_height = 0x7f0f0018;
    public static final int adjust_width = 0x7f0f0019;
    /**
     * The names always, collapseActionView, ifRoom, never and withText are scattered by the name
     * sort. Even so, they hold the consecutive values 0x7f0f001d to 0x7f0f0021, in that same
     * alphabetical order.
     */
    public static final int always = 0x7f0f001d;
    public static final int beginning = 0x7f0f0015;
    public static final int checkbox = 0x7f0f003f;
    public static final int collapseActionView = 0x7f0f001e;
    public static final int decor_content_parent = 0x7f0f0045;
    public static final int default_activity_button = 0x7f0f0030;
    public static final int dialog = 0x7f0f0022;
    public static final int dialog_snooze_box_layout = 0x7f0f00dc;
    public static final int dialog_snooze_cancel = 0x7f0f00e4;
    public static final int dialog_snooze_faded_layout = 0x7f0f00db;
    /**
     * The dialog_snooze group spans 0x7f0f00db to 0x7f0f00e4. Its order follows neither the names
     * nor line position; for example, hours is 0x7f0f00df, while cancel, which sorts earlier, is
     * 0x7f0f00e4.
     */
    public static final int dialog_snooze_hours = 0x7f0f00df;
    public static final int dialog_snooze_main_box = 0x7f0f00de;
    public static final int dialog_snooze_minus = 0x7f0f00e1;
    public static final int dialog_snooze_ok = 0x7f0f00e3;
    public static final int dialog_snooze_plus = 0x7f0f00e2;
    public static final int dialog_snooze_time = 0x7f0f00e0;
    public static final int dialog_snooze_title = 0x7f0f00dd;
    /**
     * Alphabetically, dialog_timer_delete comes before the other dialog_timer names. Its value,
     * 0x7f0f00bc, is the highest in the dialog_timer group, one above save at 0x7f0f00bb; the
     * group starts at start_layout, 0x7f0f00b0.
     */
    public static final int dialog_timer_delete = 0x7f0f00bc;
    public static final int dialog_timer_end_layout = 0x7f0f00b2;
    public static final int dialog_timer_endtime = 0x7f0f00b3;
    /**
     * The seven dialog_timer weekday values run Monday to Sunday in steps of one, from monday at
     * 0x7f0f00b4 to sunday at 0x7f0f00ba. So friday is monday plus 4, 0x7f0f00b8, even though the
     * lines here appear in alphabetical order.
     */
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
    public static final int dropdown = 0x7f0f0023;
    public static final int edit_query = 0x7f0f0049;
    public static final int end = 0x7f0f0016;
    public static final int expand_activities_button = 0x7f0f002e;
    public static final int expanded_menu = 0x7f0f003e;
    public static final int home = 0x7f0f0004;
    public static final int homeAsUp = 0x7f0f000f;
    public static final int hybrid = 0x7f0f001a;
    public static final int icon = 0x7f0f0032;
    public static final int ifRoom = 0x7f0f001f;
    public static final int image = 0x7f0f002f;
    public static final int item_timer_days = 0x7f0f00f3;
    public static final int item_timer_days_summary = 0x7f0f00f2;
    /**
     * item_timer_dbid holds 0x7f0f00fb, one above item_timer_sunday, and closes the item_timer run
     * that begins at item_timer_start, 0x7f0f00ef.
     */
    public static final int item_timer_dbid = 0x7f0f00fb;
    public static final int item_timer_end = 0x7f0f00f0;
    public static final int item_timer_friday = 0x7f0f00f8;
    /**
     * The item_timer weekdays follow the same Monday-first pattern, monday 0x7f0f00f4 through
     * sunday 0x7f0f00fa. Each day sits exactly 0x40 above its dialog_timer counterpart; for
     * example, tuesday is 0x7f0f00f5 here and 0x7f0f00b5 there.
     */
    public static final int item_timer_monday = 0x7f0f00f4;
    public static final int item_timer_saturday = 0x7f0f00f9;
    public static final int item_timer_start = 0x7f0f00ef;
    public static final int item_timer_summize = 0x7f0f00f1;
    public static final int item_timer_sunday = 0x7f0f00fa;
    public static final int item_timer_thursday = 0x7f0f00f7;
    public static final int item_timer_tuesday = 0x7f0f00f5;
    public static final int item_timer_wednesday = 0x7f0f00f6;
    public static final int listMode = 0x7f0f000b;
    public static final int listView1 = 0x7f0f00c7;
    public static final int list_item = 0x7f0f0031;
    public static final int middle = 0x7f0f0017;
    public static final int never = 0x7f0f0020;
    public static final int none = 0x7f0f0010;
    public static final int normal = 0x7f0f000c;
    public static final int progress_circular = 0x7f0f0005;
    public static final int progress_horizontal = 0x7f0f0006;
    public static final int radio = 0x7f0f0041;
    public static final int satellite = 0x7f0f001b;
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
    public static final int shortcut = 0x7f0f0040;
    public static final int showCustom = 0x7f0f0011;
    public static final int showHome = 0x7f0f0012;
    public static final int showTitle = 0x7f0f0013;
    public static final int snippet_new_header_view = 0x7f0f00a9;
    public static final int split_action_bar = 0x7f0f0007;
    public static final int submit_area = 0x7f0f0052;
    public static final int tabMode = 0x7f0f000d;
    public static final int terrain = 0x7f0f001c;
    public static final int text = 0x7f0f0008;
    public static final int title = 0x7f0f0033;
    public static final int up = 0x7f0f0009;
    public static final int useLogo = 0x7f0f0014;
    /**
     * wMapContainer sorts ahead of every wdialog name because capital M precedes lowercase d in
     * ASCII. Its value, 0x7f0f000a, is among the lowest in the class.
     */
    public static final int wMapContainer = 0x7f0f000a;
    public static final int wdialog_itemselect_actual_btn_close = 0x7f0f00d2;
    public static final int wdialog_itemselect_btn_close = 0x7f0f00d1;
    public static final int wdialog_itemselect_emptyelement = 0x7f0f00d6;
    /**
     * wdialog_itemselect_faded_layout, at 0x7f0f0068, lies far from the rest of its group, which
     * occupies 0x7f0f00d1 to 0x7f0f00d6.
     */
    public static final int wdialog_itemselect_faded_layout = 0x7f0f0068;
    public static final int wdialog_itemselect_listview = 0x7f0f00d5;
    public static final int wdialog_processing_box_layout = 0x7f0f00da;
    public static final int wdialog_processing_faded_layout = 0x7f0f00d9;
    public static final int wdialog_processing_message = 0x7f0f00d8;
    public static final int wdialog_processing_spinner = 0x7f0f00d7;
    public static final int wdialogalert_box_layout = 0x7f0f00ab;
    public static final int wdialogalert_btn_close = 0x7f0f00ac;
    public static final int wdialogalert_faded_layout = 0x7f0f00aa;
    public static final int wdialogalert_messge = 0x7f0f00ae;
    public static final int wdialogalert_ok = 0x7f0f00af;
    public static final int wdialogalert_title = 0x7f0f00ad;
    public static final int wdialogconfirm_box_layout = 0x7f0f00be;
    public static final int wdialogconfirm_btn_close = 0x7f0f00bf;
    public static final int wdialogconfirm_edittext = 0x7f0f00c4;
    public static final int wdialogconfirm_faded_layout = 0x7f0f00bd;
    public static final int wdialogconfirm_message = 0x7f0f00c3;
    public static final int wdialogconfirm_negative = 0x7f0f00c6;
    public static final int wdialogconfirm_positive = 0x7f0f00c5;
    public static final int wdialogconfirm_text_layout = 0x7f0f00c2;
    public static final int wdialogconfirm_title = 0x7f0f00c0;
    /**
     * The wdialogincident group spans 0x7f0f00c8 to 0x7f0f00d0, directly above the wdialogconfirm
     * run and below wdialog_itemselect.
     */
    public static final int wdialogincident_box_layout = 0x7f0f00d0;
    public static final int wdialogincident_btn_callme = 0x7f0f00cd;
    public static final int wdialogincident_btn_cancel = 0x7f0f00cc;
    public static final int wdialogincident_btn_emergency = 0x7f0f00ce;
    public static final int wdialogincident_faded_layout = 0x7f0f00cf;
    public static final int wdialogincident_layout = 0x7f0f00c8;
    public static final int wdialogincident_ll_buttons = 0x7f0f00cb;
    public static final int wdialogincident_message = 0x7f0f00ca;
    public static final int wdialogincident_title = 0x7f0f00c9;
    public static final int wheader_listview_header = 0x7f0f00e8;
    public static final int wheader_listview_listview = 0x7f0f00e6;
    public static final int wheader_listview_progress = 0x7f0f00e9;
    public static final int wheader_listview_refresher = 0x7f0f00e5;
    public static final int wheader_listview_sticky = 0x7f0f00e7;
    public static final int widget_incidentimage_button = 0x7f0f00ee;
    public static final int widget_incidentimage_caption = 0x7f0f00ed;
    public static final int widget_incidentimage_photo = 0x7f0f00ec;
    public static final int widget_mapicon_disc = 0x7f0f00fd;
    public static final int widget_mapicon_point = 0x7f0f00fc;
    public static final int widget_startstop_layout = 0x7f0f00ea;
    public static final int widget_startstop_tv = 0x7f0f00eb;
    public static final int withText = 0x7f0f0021;
    public static final int wrap_content = 0x7f0f0024;
    /**
     * wspinner_customhead_txt holds 0x7f0f00fe, the largest value in the class.
     */
    public static final int wspinner_customhead_txt = 0x7f0f00fe;
}
