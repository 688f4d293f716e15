/*
 * Declares four int constants with consecutive values, app_tracker through widget_startstop_info,
 * for other code to read.
 */
package com.talvaria.android.app;

public final class ConfigIds {
    public static final int app_tracker = 2131099648;

    public static final int global_tracker = 2131099649;

    public static final int preferences = 2131099650;

    public static final int widget_startstop_info = 2131099651;

}
