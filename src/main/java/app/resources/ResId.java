/*
 * Gives each view id name a fixed int value through public static final fields. There are no
 * methods or state, so callers only read fields. Each initializer is a compile-time constant, so
 * javac inlines it into every class that refers to it, and a changed value takes effect only once
 * those classes are rebuilt. Fields are grouped roughly by name prefix, such as the dialog, timer
 * item and wdialog groups, but their values are not sorted within or across groups. The class is
 * final, so it cannot be subclassed.
 */
package app.resources;

/**
 * View id resources.
 */
public final class ResId {
    /**
     * ConfirmDialog_tvTitle holds 2131689665, which lies between wdialogconfirm_btn_close at
     * 2131689663 and wdialogconfirm_text_layout at 2131689666.
     */
    public static final int ConfirmDialog_tvTitle = 2131689665;
    /**
     * Values in this alphabetical run are unordered: action_bar is 2131689543, while
     * action_bar_activity_content just below is 2131689472, the smallest value in the class. A
     * name's position says nothing about its number.
     */
    public static final int action_bar = 2131689543;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689542;
    public static final int action_bar_root = 2131689538;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689515;
    public static final int action_bar_title = 2131689514;
    public static final int action_context_bar = 2131689544;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689540;
    public static final int action_mode_bar_stub = 2131689539;
    public static final int action_mode_close_button = 2131689516;
    public static final int activity_chooser_view_content = 2131689517;
    public static final int adjust_height = 2131689496;
    public static final int adjust_width = 2131689497;
    public static final int always = 2131689501;
    public static final int beginning = 2131689493;
    public static final int checkbox = 2131689535;
    public static final int collapseActionView = 2131689502;
    public static final int decor_content_parent = 2131689541;
    public static final int default_activity_button = 2131689520;

    /**
     * The snooze fields are listed by name, but their values run in another order: faded_layout
     * 2131689691, box_layout 2131689692, then title, main_box, hours, time, minus, plus, ok and
     * cancel up to 2131689700, ten consecutive values in all.
     */
    public static final int dialog_snooze_box_layout = 2131689692;
    public static final int dialog_snooze_cancel = 2131689700;
    public static final int dialog_snooze_faded_layout = 2131689691;
    public static final int dialog_snooze_hours = 2131689695;
    public static final int dialog_snooze_main_box = 2131689694;
    public static final int dialog_snooze_minus = 2131689697;
    public static final int dialog_snooze_ok = 2131689699;
    public static final int dialog_snooze_plus = 2131689698;
    public static final int dialog_snooze_time = 2131689696;
    public static final int dialog_snooze_title = 2131689693;

    /**
     * In the timer dialog group the seven day fields run from Monday at 2131689652 to Sunday at
     * 2131689658 with no gaps. For example, dialog_timer_monday plus 3 gives dialog_timer_thursday
     * at 2131689655. Arithmetic of that kind holds only while the block stays contiguous and in
     * that order.
     */
    public static final int dialog_timer_delete = 2131689660;
    public static final int dialog_timer_end_layout = 2131689650;
    public static final int dialog_timer_endtime = 2131689651;
    public static final int dialog_timer_friday = 2131689656;
    public static final int dialog_timer_monday = 2131689652;
    public static final int dialog_timer_saturday = 2131689657;
    public static final int dialog_timer_save = 2131689659;
    public static final int dialog_timer_start_layout = 2131689648;
    public static final int dialog_timer_startime = 2131689649;
    public static final int dialog_timer_sunday = 2131689658;
    public static final int dialog_timer_thursday = 2131689655;
    public static final int dialog_timer_tuesday = 2131689653;
    public static final int dialog_timer_wednesday = 2131689654;

    public static final int dialog = 2131689506;
    public static final int disableHome = 2131689486;
    public static final int dropdown = 2131689507;
    public static final int edit_query = 2131689545;
    public static final int end = 2131689494;
    public static final int expand_activities_button = 2131689518;
    public static final int expanded_menu = 2131689534;
    public static final int home = 2131689476;
    public static final int homeAsUp = 2131689487;
    public static final int hybrid = 2131689498;
    public static final int icon = 2131689522;
    public static final int ifRoom = 2131689503;
    public static final int image = 2131689519;
    /**
     * The item_timer day fields follow the same pattern one block higher, item_timer_monday
     * 2131689716 through item_timer_sunday 2131689722, and item_timer_dbid takes the next value,
     * 2131689723.
     */
    public static final int item_timer_days = 2131689715;
    public static final int item_timer_days_summary = 2131689714;
    public static final int item_timer_dbid = 2131689723;
    public static final int item_timer_end = 2131689712;
    public static final int item_timer_friday = 2131689720;
    public static final int item_timer_monday = 2131689716;
    public static final int item_timer_saturday = 2131689721;
    public static final int item_timer_start = 2131689711;
    public static final int item_timer_summize = 2131689713;
    public static final int item_timer_sunday = 2131689722;
    public static final int item_timer_thursday = 2131689719;
    public static final int item_timer_tuesday = 2131689717;
    public static final int item_timer_wednesday = 2131689718;

    public static final int listMode = 2131689483;
    public static final int listView1 = 2131689671;
    public static final int list_item = 2131689521;
    public static final int middle = 2131689495;
    public static final int never = 2131689504;
    public static final int none = 2131689488;
    public static final int normal = 2131689484;
    public static final int progress_circular = 2131689477;
    public static final int progress_horizontal = 2131689478;
    public static final int radio = 2131689537;
    public static final int satellite = 2131689499;
    public static final int search_badge = 2131689547;
    public static final int search_bar = 2131689546;
    public static final int search_button = 2131689548;
    public static final int search_close_btn = 2131689553;
    public static final int search_edit_frame = 2131689549;
    public static final int search_go_btn = 2131689555;
    public static final int search_mag_icon = 2131689550;
    public static final int search_plate = 2131689551;
    public static final int search_src_text = 2131689552;
    public static final int search_voice_btn = 2131689556;
    public static final int shortcut = 2131689536;
    public static final int showCustom = 2131689489;
    public static final int showHome = 2131689490;
    public static final int showTitle = 2131689491;
    public static final int snippet_new_header_view = 2131689641;
    public static final int split_action_bar = 2131689479;
    public static final int submit_area = 2131689554;
    public static final int tabMode = 2131689485;
    public static final int terrain = 2131689500;
    public static final int text = 2131689480;
    public static final int title = 2131689523;
    public static final int up = 2131689481;
    public static final int useLogo = 2131689492;

    public static final int wdialog_itemselect_actual_btn_close = 2131689682;
    public static final int wdialog_itemselect_btn_close = 2131689681;
    public static final int wdialog_itemselect_emptyelement = 2131689686;
    /**
     * wdialog_itemselect_faded_layout, at 2131689576, sits far below the rest of its group, which
     * spans 2131689681 to 2131689686, so members of one prefix group need not share a block of
     * values.
     */
    public static final int wdialog_itemselect_faded_layout = 2131689576;
    public static final int wdialog_itemselect_listview = 2131689685;

    /**
     * The four processing values are consecutive but ordered differently from the names: spinner
     * 2131689687, message 2131689688, faded_layout 2131689689, box_layout 2131689690.
     */
    public static final int wdialog_processing_box_layout = 2131689690;
    public static final int wdialog_processing_faded_layout = 2131689689;
    public static final int wdialog_processing_message = 2131689688;
    public static final int wdialog_processing_spinner = 2131689687;

    public static final int wdialogalert_box_layout = 2131689643;
    public static final int wdialogalert_btn_close = 2131689644;
    public static final int wdialogalert_faded_layout = 2131689642;
    public static final int wdialogalert_messge = 2131689646;
    public static final int wdialogalert_ok = 2131689647;
    public static final int wdialogalert_title = 2131689645;

    public static final int wdialogconfirm_box_layout = 2131689662;
    public static final int wdialogconfirm_btn_close = 2131689663;
    public static final int wdialogconfirm_edittext = 2131689668;
    public static final int wdialogconfirm_faded_layout = 2131689661;
    public static final int wdialogconfirm_message = 2131689667;
    public static final int wdialogconfirm_negative = 2131689670;
    public static final int wdialogconfirm_positive = 2131689669;
    public static final int wdialogconfirm_text_layout = 2131689666;
    public static final int wdialogconfirm_title = 2131689664;

    public static final int wdialogincident_box_layout = 2131689680;
    public static final int wdialogincident_btn_callme = 2131689677;
    public static final int wdialogincident_btn_cancel = 2131689676;
    public static final int wdialogincident_btn_emergency = 2131689678;
    public static final int wdialogincident_faded_layout = 2131689679;
    public static final int wdialogincident_layout = 2131689672;
    public static final int wdialogincident_ll_buttons = 2131689675;
    public static final int wdialogincident_message = 2131689674;
    public static final int wdialogincident_title = 2131689673;

    /**
     * In the header list group, refresher takes the lowest value, 2131689701, and progress the
     * highest, 2131689705, with listview, sticky and header in between in that order.
     */
    public static final int wheader_listview_listview = 2131689702;
    public static final int wheader_listview_progress = 2131689705;
    public static final int wheader_listview_refresher = 2131689701;
    public static final int wheader_listview_sticky = 2131689703;
    public static final int wheader_listview_header = 2131689704;

    public static final int widget_incidentimage_button = 2131689710;
    public static final int widget_incidentimage_caption = 2131689709;
    public static final int widget_incidentimage_photo = 2131689708;

    /**
     * The two map icon ids are adjacent, with point at 2131689724 before disc at 2131689725, the
     * reverse of their declaration order.
     */
    public static final int widget_mapicon_disc = 2131689725;
    public static final int widget_mapicon_point = 2131689724;

    public static final int withText = 2131689505;
    public static final int wrap_content = 2131689508;

    /**
     * At 2131689726, wspinner_customhead_txt holds the largest value in the class.
     */
    public static final int wspinner_customhead_txt = 2131689726;
}
