package com.talvaria.android.app;

/**
 * Provides access to all menu resources.
 */
public final class MenuResourceConstants {
	/**
	 * Type 0x11 is a menu resource, which is inflated with MenuInflater rather than
	 * LayoutInflater.
	 */
	public static final int menu_main = 0x7f110000;
}
