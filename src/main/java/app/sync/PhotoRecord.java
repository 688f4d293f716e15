/*
 * Holds device id, incident id and photo, all as Strings set by the constructor. The three share a
 * type, so nothing checks their order in the call.
 */
package app.sync;

/**
 * Incident photo sent with TYPE_PHOTO / TYPE_PHOTO_ID.
 */
public class PhotoRecord
{
	private String deviceId;
	private String incidentId;
	private String photo;

	public PhotoRecord(String deviceId, String incidentId, String photo)
	{
		this.deviceId = deviceId;
		this.incidentId = incidentId;
		this.photo = photo;
	}

	public String getDeviceId()
	{
		return this.deviceId;
	}

	public String getIncidentId()
	{
		return this.incidentId;
	}

	public String getPhoto()
	{
		return this.photo;
	}
}
