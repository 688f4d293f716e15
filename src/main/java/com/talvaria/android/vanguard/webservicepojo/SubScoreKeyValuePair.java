package com.talvaria.android.vanguard.webservicepojo;

/**
 *	<h3>Usage Notes</h3>
 *	- It is used to provide extra info and functionality to a returned data element
 *	- It allows a string name to be assigned based on the returned integer key
 *
 */
public class SubScoreKeyValuePair {

	/**
	 * Key codes as the response sends them. A code added here also needs a case in getName.
	 */
	public static final int	Speed = 1,
							Smoothness = 2,
							NightTimeDriving = 3,
							PeakTimeDriving = 4,
							Confidence = 5,
							CallState = 6,
							RecklessEvents = 7,
							FamiliarJourney = 8,
							MotorwayDriving = 9,
							Congestion = 10;
	
	/**
	 * key is one of the codes above, and value is the score returned with it.
	 */
	private int key;
	private double value;

	public SubScoreKeyValuePair() {
		
	}

	/**
	 * @return the key
	 */
	public int getKey() {
		return key;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(int key) {
		this.key = key;
	}

	/**
	 * @return the value
	 */
	public double getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(double value) {
		this.value = value;
	}
	
	/**
	 * @return the user-friendly description of this score
	 */
	public String getName() {
		
		String name;
		
		switch ( key ) {
		case Speed:
			name = "Speed";
			break;
		case Smoothness:
			name = "Smoothness";
			break;
		case NightTimeDriving:
			name = "Night Time Driving";
			break;
		case PeakTimeDriving:
			name = "Peak Time Driving";
			break;
		case Confidence:
			name = "Confidence";
			break;
		case CallState:
			name = "Call State";
			break;
		case RecklessEvents:
			name = "Reckless Events";
			break;
		case FamiliarJourney:
			name = "Familiar Journey";
			break;
		case MotorwayDriving:
			name = "Motorway Driving";
			break;
		case Congestion:
			name = "Congestion";
			break;
		// Keys outside the known codes get an empty name rather than an error.
		default:
			name = "";
			break;
		}
		
		return name;
		
	}
	
}
