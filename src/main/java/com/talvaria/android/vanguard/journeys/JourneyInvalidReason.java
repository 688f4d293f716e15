package com.talvaria.android.vanguard.journeys;

/**
 * Enumeration of possible Numeric Values for the invalid reason of a given Journey
 * 
 */


public enum JourneyInvalidReason {

	/**
	 * The negative codes run from -3 to -1, and the others go from 5 to 55 in steps of 5.
	 * JourneyUpdateTask compares against PASSENGER's value 15 to start a sync.
	 */
	EXCEEDED_TIME_THRESHOLD(-3),
	POST_DNA_MODE(-2),
	UNKNOWN(-1), DRIVER_VERIFIED(5), DRIVER_ASSUMED(10), PASSENGER(15), DRIVER_OTHERVEHICLE(20), PASSENGER_OTHERCAR(25), BUS(30), TAXI(35), TRAIN(40), FERRY(45), BIKE(50), OTHER(
			55);

	private int value;

	private JourneyInvalidReason(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
