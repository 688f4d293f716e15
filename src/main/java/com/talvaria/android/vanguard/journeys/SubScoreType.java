/*
 * Maps each sub-score type to a numeric code, which is fixed at construction and returned by
 * getValue. The codes run from 1 to 15 in declaration order.
 */
package com.talvaria.android.vanguard.journeys;

/**
 * Numeric Value Codes for all Sub-Score Types
 * 
 */

public enum SubScoreType {

	SPEED(1), SMOOTHNESS(2), NIGHTTIMEDRIVING(3), PEAKTIMEDRIVING(4), CONFIDENCE(5), CALLSTATE(6), RECKLESSEVENTS(7), FAMILIARJOURNEY(8), MOTORWAYDRIVING(9), 
	CONGESTION(10), JOURNEYSCORE(11), DECELERATION(12), POINTS_GAINED(13), ACCELERATION(14), CORNERING(15);

	private int value;

	private SubScoreType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
