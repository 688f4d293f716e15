/*
 * Holds three strings, dt, ft and dd, set by the constructor in that order and only read
 * afterwards.
 */
package app.sync;

/**
 * Device status sent with TYPE_DEVICE_STATUS.
 */
public class DeviceStatus
{
	private String dt;
	private String ft;
	private String dd;

	public DeviceStatus(String dt, String ft, String dd)
	{
		this.dt = dt;
		this.ft = ft;
		this.dd = dd;
	}

	public String getDt()
	{
		return this.dt;
	}

	public String getFt()
	{
		return this.ft;
	}

	public String getDd()
	{
		return this.dd;
	}
}
