package com.talvaria.android.app;

/**
 * Provides access to the newsfeed and notification message resources.
 */
public final class StringResourceConstants {
	/**
	 * Type 0x10 holds these message ids. They are resolved with getString, and passing a raw id to
	 * a text method that expects a CharSequence shows the number.
	 */
	public static final int newsfeed_adna_journeys_awaiting_message = 0x7f100000;
	public static final int newsfeed_adna_journeys_awaiting_title = 0x7f100001;
	public static final int notification_adna_message = 0x7f100002;
}
