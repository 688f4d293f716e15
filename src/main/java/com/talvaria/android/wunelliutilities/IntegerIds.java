/*
 * Re-exposes integer resource ids from the generated R class under this package. Read each value
 * with Resources.getInteger.
 */
package com.talvaria.android.wunelliutilities;

/**
 * Resource IDs of integer values.
 */
public final class IntegerIds {

    public static final int autostart_monitoring_low_battery_level =
            R.integer.autostart_monitoring_low_battery_level;
    public static final int google_play_services_version = R.integer.google_play_services_version;
    public static final int log_level = R.integer.log_level;
    public static final int log_to_file = R.integer.log_to_file;
    public static final int log_to_logcat = R.integer.log_to_logcat;
}
