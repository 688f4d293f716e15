/*
 * Selects between two analytics trackers; no other values exist.
 */
package com.talvaria.android.vanguard;

public enum AnalyticsTrackerId {
    APP_TRACKER,
    GLOBAL_TRACKER
}
