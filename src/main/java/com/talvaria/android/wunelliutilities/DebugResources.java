/*
 * Holds one fixed int constant, debug_signatures, in a final class without methods.
 */
package com.talvaria.android.wunelliutilities;

public final class DebugResources {

	public static final int debug_signatures = 2131558400;
}
