/*
 * Holds one mutable position fix: a timestamp, longitude, latitude, altitude, accuracy and
 * satellite count. The constructor sets all of them together, and each setter changes one field
 * alone with no checks.
 */
package app.events;

public class GpsFix
{
	long timestamp;
	double longitude, latitude, altitude, accuracy;
	int satellites;

	/**
	 * Arguments run longitude before latitude, so callers must pass them in that order. Swapping
	 * them stores a transposed position without any error.
	 */
	public GpsFix(long timestamp, double longitude, double latitude,
				  double altitude, double accuracy, int satellites)
	{
		this.timestamp = timestamp;
		this.longitude = longitude;
		this.latitude = latitude;
		this.altitude = altitude;
		this.accuracy = accuracy;
		this.satellites = satellites;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getAltitude() {
		return altitude;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public double getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(double accuracy) {
		this.accuracy = accuracy;
	}

	public int getSatellites() {
		return satellites;
	}

	public void setSatellites(int satellites) {
		this.satellites = satellites;
	}
}
