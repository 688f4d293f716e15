/*
 * Gives each name a fixed int constant from 0x7f0c0000 to 0x7f0c0040, all sharing the 0x7f0c upper
 * half. After the first entry, the values run consecutively upward in the same ASCII order as the
 * names. Each field is a compile-time constant, copied into any class that reads it when that
 * class is compiled. The class has no methods and no mutable state.
 */
package com.talvaria.android.vanguard;

public final class IntegerRes {
    /**
     * This field holds 0x7f0c0000. The next field jumps to 0x7f0c0003, and from there each line is
     * exactly one above the previous.
     */
    public static final int abc_max_action_buttons = 0x7f0c0000;
    public static final int app_id = 0x7f0c0003;
    public static final int auto_verify_journeys_below = 0x7f0c0004;
    public static final int autostart_confidence_required_percent = 0x7f0c0005;
    public static final int autostart_default_days = 0x7f0c0006;
    public static final int autostart_disable_out_of_hours = 0x7f0c0007;
    public static final int autostart_min_distance_meters = 0x7f0c0008;
    /**
     * The names carry units such as _ms, _meters, _seconds or _percent, but the field values are
     * plain hexadecimal literals, not speeds, distances or durations. This one is 0x7f0c0009.
     */
    public static final int autostart_min_speed_ms = 0x7f0c0009;
    public static final int autostart_monitoring_low_battery_level = 0x7f0c000a;
    public static final int autostart_service_id = 0x7f0c000b;
    public static final int autostopSecondsToTrim = 0x7f0c000c;
    public static final int autostop_min_speed_ms = 0x7f0c000d;
    public static final int autostop_time_seconds = 0x7f0c000e;
    public static final int bulk_process_interval_seconds = 0x7f0c000f;
    public static final int client_id = 0x7f0c0010;
    public static final int dna_enabled = 0x7f0c0011;
    public static final int dna_journey_delay_hours = 0x7f0c0012;
    public static final int dna_notification_hour = 0x7f0c0013;
    public static final int enable_awaiting_validation_newsfeed_msg = 0x7f0c0014;
    public static final int encrypt_db = 0x7f0c0015;
    public static final int event_decel_distance_meters = 0x7f0c0016;
    public static final int event_decel_time_seconds = 0x7f0c0017;
    public static final int fetch_staticmaps = 0x7f0c0018;
    public static final int fleet_tracking_interval = 0x7f0c0019;
    public static final int fleet_tracking_num_pulses = 0x7f0c001a;
    public static final int google_play_services_version = 0x7f0c001b;
    public static final int is_vanguard_lite = 0x7f0c001c;
    public static final int journey_history_to_fetch_in_days = 0x7f0c001d;
    public static final int journey_upload_use_wifi_only = 0x7f0c001e;
    public static final int league_top_count = 0x7f0c001f;
    public static final int league_type_id = 0x7f0c0020;
    public static final int league_visibility = 0x7f0c0021;
    public static final int log_level = 0x7f0c0022;
    public static final int log_to_file = 0x7f0c0023;
    public static final int log_to_logcat = 0x7f0c0024;
    public static final int map_route_width = 0x7f0c0025;
    public static final int minimum_journey_accuracy_percent = 0x7f0c0026;
    public static final int minimum_journey_distance_meters = 0x7f0c0027;
    public static final int minimum_journey_duration_seconds = 0x7f0c0028;
    public static final int minimum_journey_pulse_count = 0x7f0c0029;
    public static final int minimum_journey_pulse_grouping = 0x7f0c002a;
    public static final int minimum_journey_speed_ms = 0x7f0c002b;
    public static final int newsfeed_max_page_items_count = 0x7f0c002c;
    public static final int pulse_location_accuracy_meters = 0x7f0c002d;
    public static final int recording_service_id = 0x7f0c002e;
    /**
     * Value order follows the spelling of the number word, not its meaning: one is 0x7f0c002f,
     * three is 0x7f0c0030 and two is 0x7f0c0031.
     */
    public static final int score_distance_threshold_one_meters = 0x7f0c002f;
    public static final int score_distance_threshold_three_meters = 0x7f0c0030;
    public static final int score_distance_threshold_two_meters = 0x7f0c0031;
    public static final int show_imperial = 0x7f0c0032;
    public static final int upgrade_anon_user_to_registered = 0x7f0c0033;
    public static final int use_activity_monitoring = 0x7f0c0034;
    public static final int use_autoshare = 0x7f0c0035;
    public static final int use_autostart = 0x7f0c0036;
    public static final int use_autostart_monitoring = 0x7f0c0037;
    public static final int use_battery_monitoring = 0x7f0c0038;
    public static final int use_bluetooth_autostart = 0x7f0c0039;
    public static final int use_call_monitoring = 0x7f0c003a;
    public static final int use_fleet_tracking = 0x7f0c003b;
    public static final int use_maps = 0x7f0c003c;
    public static final int use_maps_mobile_data = 0x7f0c003d;
    public static final int user_deactivate_code = 0x7f0c003e;
    public static final int user_registration_required = 0x7f0c003f;
    /**
     * This field closes the run at 0x7f0c0040. Counting 0x7f0c0003 itself, that makes 62
     * consecutive values, one for each line from app_id down to here.
     */
    public static final int validate_journey_before_push = 0x7f0c0040;
}
