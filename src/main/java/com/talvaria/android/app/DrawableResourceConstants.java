package com.talvaria.android.app;

/**
 * Provides access to the launcher icon resource.
 */
public final class DrawableResourceConstants {
	/**
	 * Type 0x03 is the launcher icon entry. The id must match the built resource table, or lookups
	 * fail.
	 */
	public static final int ic_launcher = 0x7f030000;
}
