package com.talvaria.android.app;

/**
 * Provides access to additional resource ids.
 */
public final class MiscStringResourceConstants {
	/**
	 * These use type 0x07, not the 0x10 used in StringResourceConstants, so they are a different
	 * resource type despite this class's name.
	 */
	public static final int gtm_analytics = 0x7f070000;
	public static final int vanguard_short = 0x7f070001;
}
