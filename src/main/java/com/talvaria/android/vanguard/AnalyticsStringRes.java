/*
 * Defines two int constants, 0x7f070000 and 0x7f070001, in name order.
 */
package com.talvaria.android.vanguard;

public final class AnalyticsStringRes {
    public static final int gtm_analytics = 0x7f070000;
    public static final int vanguard_short = 0x7f070001;
}
