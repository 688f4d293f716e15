/*
 * Holds six int constants naming integer resources; as compile-time constants their values are
 * inlined into each reading class, which needs recompiling after a change.
 */
package app.resources;

/**
 * Integer resource ids.
 */
public final class ResInteger {
    public static final int abc_max_action_buttons = 2131492864;

    public static final int autostart_monitoring_low_battery_level = 2131492874;

    public static final int google_play_services_version = 2131492891;

    public static final int log_level = 2131492898;

    public static final int log_to_file = 2131492899;

    public static final int log_to_logcat = 2131492900;
}
