/*
 * Gives each name a fixed int constant from 0x7f040000 to 0x7f04003f, all sharing the 0x7f04 upper
 * half. The names are in ASCII order, and the values rise in the same order, with gaps between
 * some neighbours, such as from 0x7f040008 to 0x7f04000b. The fields are compile-time constants,
 * copied into classes that use them when those classes are compiled.
 */
package com.talvaria.android.vanguard;

public final class LayoutRes {
    public static final int abc_action_bar_title_item = 0x7f040000;
    public static final int abc_action_bar_up_container = 0x7f040001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f040002;
    public static final int abc_action_menu_item_layout = 0x7f040003;
    public static final int abc_action_menu_layout = 0x7f040004;
    public static final int abc_action_mode_bar = 0x7f040005;
    public static final int abc_action_mode_close_item_material = 0x7f040006;
    public static final int abc_activity_chooser_view = 0x7f040007;
    public static final int abc_activity_chooser_view_list_item = 0x7f040008;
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
    public static final int abc_simple_dropdown_hint = 0x7f040018;
    /**
     * snippet_news_header, at 0x7f04002b, has a different stem and a different value from
     * snippet_new_header_view in IdRes, so the two are not interchangeable.
     */
    public static final int snippet_news_header = 0x7f04002b;
    public static final int support_simple_spinner_dropdown_item = 0x7f04002d;
    public static final int text_bubble = 0x7f04002e;
    /**
     * The eight wdialog_ entries run without a gap from 0x7f04002f to 0x7f040036. Every w-prefixed
     * name after them continues the same run, up to 0x7f04003f.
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
    /**
     * widget_startstop holds 0x7f040038 here, a different number from widget_startstop_layout in
     * IdRes even though the stems match, so the values cannot stand in for one another.
     */
    public static final int widget_startstop = 0x7f040038;
    public static final int wimage_incident = 0x7f040039;
    public static final int witem_autostart_timer = 0x7f04003a;
    public static final int wlistitem_dialog_select = 0x7f04003b;
    public static final int wmarker_brake = 0x7f04003c;
    public static final int wmarker_route = 0x7f04003d;
    public static final int wmarker_speed = 0x7f04003e;
    public static final int wspinner_customhead = 0x7f04003f;
}
