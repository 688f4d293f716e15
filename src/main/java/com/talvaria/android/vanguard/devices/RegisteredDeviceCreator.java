/*
 * Rebuilds RegisteredDevice objects from a Parcel by handing it to the RegisteredDevice(Parcel)
 * constructor, and allocates empty arrays of the requested size for unmarshalling.
 */
package com.talvaria.android.vanguard.devices;

import android.os.Parcel;
import android.os.Parcelable;

final class RegisteredDeviceCreator implements Parcelable.Creator<RegisteredDevice>
{
	@Override
	public RegisteredDevice createFromParcel(Parcel source)
	{
		return readDevice(source);
	}
	
	@Override
	public RegisteredDevice[] newArray(int size)
	{
		return newDeviceArray(size);
	}
	
	public RegisteredDevice readDevice(Parcel source)
	{
		return new RegisteredDevice(source);
	}
	
	public RegisteredDevice[] newDeviceArray(int size)
	{
		return new RegisteredDevice[size];
	}
}
