package com.talvaria.android.wunelliutilities;

/**
 * Resource IDs of Google Tag Manager containers.
 */
public final class GtmIds {

    /**
     * A raw resource id, so it is opened as a stream, not read as a value.
     */
    public static final int gtm_analytics = R.raw.gtm_analytics;
}
