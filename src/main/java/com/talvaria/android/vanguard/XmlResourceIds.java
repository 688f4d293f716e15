/*
 * Decimal resource ids that build/PublicIds.java reads and pins in public.xml.
 */
package com.talvaria.android.vanguard;

public final class XmlResourceIds {
    public static final int app_tracker = 2131099648;
    public static final int global_tracker = 2131099649;
    public static final int preferences = 2131099650;
}
