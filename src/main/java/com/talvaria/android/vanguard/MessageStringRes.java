/*
 * Defines three consecutive int constants, 0x7f100000 to 0x7f100002, in the alphabetical order of
 * their names.
 */
package com.talvaria.android.vanguard;

public final class MessageStringRes {
    public static final int newsfeed_adna_journeys_awaiting_message = 0x7f100000;
    public static final int newsfeed_adna_journeys_awaiting_title = 0x7f100001;
    public static final int notification_adna_message = 0x7f100002;
}
