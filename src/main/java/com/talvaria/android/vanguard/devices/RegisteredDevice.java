package com.talvaria.android.vanguard.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device registered to the user on the server: device id and nickname.
 */
public class RegisteredDevice implements Parcelable
{
	public static final Parcelable.Creator<RegisteredDevice> CREATOR = new RegisteredDeviceCreator();

	private final String deviceId;
	private final String nickname;

	public RegisteredDevice(String deviceId, String nickname)
	{
		this.deviceId = deviceId;
		this.nickname = nickname;
	}

	RegisteredDevice(Parcel source)
	{
		deviceId = source.readString();
		nickname = source.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(deviceId);
		dest.writeString(nickname);
	}
}
