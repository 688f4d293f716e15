/*
 * Gives each layout name a fixed int value through public static final fields that callers read
 * directly, with no methods or state. As compile-time constants the values are inlined into
 * referring classes, so changing one needs those classes rebuilt. Values rise strictly in
 * declaration order from 2130968576 to 2130968639, but with gaps.
 */
package app.resources;

/**
 * Layout resource ids.
 */
public final class ResLayout {
    public static final int abc_action_bar_title_item=2130968576;

    public static final int abc_action_bar_up_container=2130968577;

    public static final int abc_action_bar_view_list_nav_layout=2130968578;

    public static final int abc_action_menu_item_layout=2130968579;

    public static final int abc_action_menu_layout=2130968580;

    public static final int abc_action_mode_bar=2130968581;

    public static final int abc_action_mode_close_item_material=2130968582;

    public static final int abc_activity_chooser_view=2130968583;

    public static final int abc_activity_chooser_view_list_item=2130968584;

    /**
     * A gap of two follows abc_activity_chooser_view_list_item at 2130968584, so this entry is
     * 2130968587; gaps like this mean a field's value cannot be found by counting from the first
     * one.
     */
    public static final int abc_expanded_menu_layout=2130968587;

    public static final int abc_list_menu_item_checkbox=2130968588;

    public static final int abc_list_menu_item_icon=2130968589;

    public static final int abc_list_menu_item_layout=2130968590;

    public static final int abc_list_menu_item_radio=2130968591;

    public static final int abc_popup_menu_item_layout=2130968592;

    public static final int abc_screen_content_include=2130968593;

    public static final int abc_screen_simple=2130968594;

    public static final int abc_screen_simple_overlay_action_mode=2130968595;

    public static final int abc_screen_toolbar=2130968596;

    public static final int abc_search_dropdown_item_icons_2line=2130968597;

    public static final int abc_search_view=2130968598;

    public static final int abc_simple_dropdown_hint=2130968600;

    /**
     * snippet_news_header, at 2130968619, comes after a jump of nineteen from
     * abc_simple_dropdown_hint at 2130968600, the widest gap in this class.
     */
    public static final int snippet_news_header = 2130968619;

    public static final int support_simple_spinner_dropdown_item=2130968621;
	
    public static final int text_bubble=2130968622;

    public static final int wdialog_alert = 2130968623;

    public static final int wdialog_autostart_timer = 2130968624;

    public static final int wdialog_confirm = 2130968625;

    public static final int wdialog_datepicker=2130968626;
	    
    public static final int wdialog_incident_detected = 2130968627;

    public static final int wdialog_itemselect = 2130968628;

    public static final int wdialog_processing = 2130968629;

    public static final int wdialog_snooze = 2130968630;

    public static final int wheader_listview = 2130968631;

    public static final int wimage_incident = 2130968633;

    public static final int witem_autostart_timer = 2130968634;

    public static final int wlistitem_dialog_select = 2130968635;

    /**
     * The three marker layouts take consecutive values, 2130968636 to 2130968638, for brake, route
     * and speed, matching declaration order.
     */
    public static final int wmarker_brake = 2130968636;
    public static final int wmarker_route = 2130968637;
    public static final int wmarker_speed = 2130968638;

    public static final int wspinner_customhead = 2130968639;
}
