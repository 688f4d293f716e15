/*
 * Holds eight values fixed by the constructor and read through getters. Five Strings come first,
 * then latitude and longitude as doubles, so swapping any two of the same type still compiles;
 * incidentType is a long, not an int.
 */
package app.sync;

/**
 * Incident sent with TYPE_INCIDENT; -1 marks an unset position or type.
 */
public class IncidentReport
{
	private String deviceId;
	private String incidentTime;
	private String contactName;
	private String contactPhoneNumber;
	private String notes;
	private double latitude;
	private double longitude;
	private long incidentType;

	/**
	 * Latitude comes before longitude; passing them reversed compiles and places the incident
	 * elsewhere.
	 */
	public IncidentReport(String deviceId, String incidentTime, String contactName, String contactPhoneNumber, String notes, double latitude, double longitude, long incidentType)
	{
		this.deviceId = deviceId;
		this.incidentTime = incidentTime;
		this.contactName = contactName;
		this.contactPhoneNumber = contactPhoneNumber;
		this.notes = notes;
		this.latitude = latitude;
		this.longitude = longitude;
		this.incidentType = incidentType;
	}

	public String getDeviceId()
	{
		return this.deviceId;
	}

	public String getIncidentTime()
	{
		return this.incidentTime;
	}

	public String getContactName()
	{
		return this.contactName;
	}

	public String getContactPhoneNumber()
	{
		return this.contactPhoneNumber;
	}

	public String getNotes()
	{
		return this.notes;
	}

	public double getLatitude()
	{
		return this.latitude;
	}

	public double getLongitude()
	{
		return this.longitude;
	}

	public long getIncidentType()
	{
		return this.incidentType;
	}
}
