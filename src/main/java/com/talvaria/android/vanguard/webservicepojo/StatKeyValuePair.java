/*
 * Holds one statistic as an integer key and a double value, and turns it into text for display.
 * getStatName maps the key to a label, and getStatUnit maps the key to a unit category.
 * getStatDisplayValue uses that unit and the user's imperial setting to format the value. Keys
 * outside 1 to 12 get an empty name and the integer unit.
 */
package com.talvaria.android.vanguard.webservicepojo;

import android.content.Context;

import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.wunelliutilities.UnitConverter;
import com.talvaria.android.wunelliutilities.NumberUtils;

public class StatKeyValuePair {

	/**
	 * Stat codes compared with key in both getStatName and getStatUnit, so a new stat needs a case
	 * in each switch.
	 */
	public static final int	Score = 1,
							Distance = 2, 
							ThresholdPassed = 3,
							Freshness = 4,
							UniqueDaysCount = 5,
							JourneyCount = 6,
							Duration = 7,
							MaxSpeed = 8,
							AverageSpeed = 9,
							LongestJourneyId = 10,
							LongestJourneyDistance = 11,
							LongestJourneyDuration = 12;
	
	/**
	 * Unit categories returned by getStatUnit; each one picks a single formatting branch in
	 * getStatDisplayValue.
	 */
	public static final int	VALUE_UNIT_SPEED = 1,
							VALUE_UNIT_DISTANCE = 2,
							VALUE_UNIT_DURATION = 3,
							VALUE_UNIT_FLOAT = 4,
							VALUE_UNIT_BOOLEAN = 5,
							VALUE_UNIT_PERCENTAGE = 6,
							VALUE_UNIT_INTEGER = 7;
	
	private int key;
	private double value;

	public StatKeyValuePair() {
		
	}
	
	public int getKey() {
		return key;
	}
	
	public void setKey(int key) {
		this.key = key;
	}
	
	public double getValue() {
		return value;
	}
	
	public void setValue(double value) {
		this.value = value;
	}
	
	public String getStatName() {
		
		String name;
		
		switch ( key ) {
		case Score:
			name = "Score";
			break;
		case Distance:
			name = "Distance";
			break;
		case ThresholdPassed:
			name = "Threshold Complete";
			break;
		case Freshness:
			name = "Freshness";
			break;
		case UniqueDaysCount:
			name = "Unique Days Count";
			break;
		case JourneyCount:
			name = "Journey Count";
			break;
		case Duration:
			name = "Duration";
			break;
		case MaxSpeed:
			name = "Max Speed";
			break;
		case AverageSpeed:
			name = "Avg Speed";
			break;
		case LongestJourneyId:
			name = "Longest Journey Id";
			break;
		case LongestJourneyDistance:
			name = "Longest Journey Distance";
			break;
		case LongestJourneyDuration:
			name = "Longest Journey Duration";
			break;
		// An unknown key gets an empty label rather than null.
		default:
			name = "";
			break;
		
		}
		
		return name;
		
	}
	
	public int getStatUnit() {
	
		int valueUnit;
		
		switch( key ) {
		
		case Score:
			valueUnit = VALUE_UNIT_PERCENTAGE;
			break;
		case Distance:
			valueUnit = VALUE_UNIT_DISTANCE;
			break;
		case ThresholdPassed:
			valueUnit = VALUE_UNIT_BOOLEAN;
			break;
		case Freshness:
			valueUnit = VALUE_UNIT_FLOAT;
			break;
		case UniqueDaysCount:
			valueUnit = VALUE_UNIT_FLOAT;
			break;
		case JourneyCount:
			valueUnit = VALUE_UNIT_FLOAT;
			break;
		case Duration:
			valueUnit = VALUE_UNIT_DURATION;
			break;
		case MaxSpeed:
			valueUnit = VALUE_UNIT_SPEED;
			break;
		case AverageSpeed:
			valueUnit = VALUE_UNIT_SPEED;
			break;
		case LongestJourneyId:
			valueUnit = VALUE_UNIT_FLOAT;
			break;
		case LongestJourneyDistance:
			valueUnit = VALUE_UNIT_DISTANCE;
			break;
		case LongestJourneyDuration:
			valueUnit = VALUE_UNIT_DURATION;
			break;
		// An unknown key falls into the integer unit, which prints the raw double with
		// String.valueOf, so 5 shows as "5.0".
		default:
			valueUnit = VALUE_UNIT_INTEGER;
			break;
		
		}
		
		return valueUnit;
		
	}
	
	public String getStatDisplayValue( Context context ) {
		
		boolean displayImperial = SettingsUtils.isImperialUnits(context);
		String convertedString = "";
		
		// A value of exactly -99 shows N/A before any unit is looked at; the test is an exact
		// double comparison.
		if ( value == -99 ) {
			
			convertedString = "N/A";
			
		}
		else {
			
			switch ( getStatUnit() ) {
			
			case VALUE_UNIT_BOOLEAN:
				// Any non-zero value, including a negative one, reads as Yes.
				convertedString = value == 0 ?  "No" : "Yes";
				break;
			case VALUE_UNIT_DISTANCE:
				double convertedDistance = 0;
				// The value is treated as metres. The metric branch divides by 1000, so 12345
				// becomes 12.345 before it is formatted with threshold 100 and 1.
				if ( displayImperial ) {
					convertedDistance = UnitConverter.metersToMiles(value);
					convertedString = NumberUtils.formatWithThreshold(convertedDistance, 100, 1) + "mi";
				} else {
					convertedDistance = value / 1000;
					convertedString = NumberUtils.formatWithThreshold(convertedDistance, 100, 1) + "km";
				}
				
				break;
			case VALUE_UNIT_DURATION:
				// Math.round takes the duration to the nearest whole number before formatting, so
				// 59.6 becomes 60.
				long elapsed = Math.round(value);
				convertedString = UnitConverter.formatDuration(elapsed);
				break;
			case VALUE_UNIT_FLOAT:
				// Rounds half up, so 2.5 gives "3" and 2.4 gives "2".
				long converted = Math.round(value);
				convertedString = String.valueOf(converted);
				break;
			case VALUE_UNIT_INTEGER:
				convertedString = String.valueOf(value);
				break;
			case VALUE_UNIT_PERCENTAGE:
				// The value is a fraction: 0.874 times 100 is 87.4, which rounds to 87 and shows
				// as "87%".
				long percentage = Math.round( value * 100 );
				convertedString = percentage + "%";
				break;
			case VALUE_UNIT_SPEED:
				double convertedSpeed = 0;
				if ( displayImperial ) {
					// The value is treated as metres per second; the unit suffix is appended with
					// no space.
					convertedSpeed = UnitConverter.mpsToMph(value);
					convertedString = NumberUtils.roundToString(convertedSpeed) + "mph";
				} else {
					convertedSpeed = UnitConverter.mpsToKph(value);
					convertedString = NumberUtils.roundToString(convertedSpeed) + "kph";
				}
				break;
			default:
				convertedString = String.valueOf(value);
				break;
			
			}
			
		}
		
		return convertedString;	
		
	}
	
}
