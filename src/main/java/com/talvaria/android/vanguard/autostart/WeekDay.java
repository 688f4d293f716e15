package com.talvaria.android.vanguard.autostart;

/**
 * Days of the week in week order, Monday first. Each has its own bit in a day mask, and the bits
 * rise in the same order (Monday 1 ... Sunday 64).
 */
public enum WeekDay {
	MONDAY(1),
	TUESDAY(2),
	WEDNESDAY(4),
	THURSDAY(8),
	FRIDAY(16),
	SATURDAY(32),
	SUNDAY(64);

	private final int mask;

	WeekDay(int mask) {
		this.mask = mask;
	}

	public int getMask() {
		return mask;
	}
}
