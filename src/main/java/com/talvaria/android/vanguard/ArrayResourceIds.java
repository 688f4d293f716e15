/*
 * Fixed integer identifiers for array resources, each looked up by its constant name.
 */
package com.talvaria.android.vanguard;

public final class ArrayResourceIds {

    public static final int debug_signatures = 0x7f0d0000;


    public static final int offset_array = 0x7f0d0001;


    public static final int stat_types_array = 0x7f0d0002;

    public static final int subscore_types_array = 0x7f0d0003;
}
