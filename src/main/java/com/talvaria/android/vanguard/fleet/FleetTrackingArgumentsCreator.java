/*
 * Supplies the Parcelable factory behind FleetTrackingArguments.CREATOR: it rebuilds an instance
 * through the protected parcel constructor and allocates arrays whose slots start as null.
 */
package com.talvaria.android.vanguard.fleet;

import android.os.Parcel;
import android.os.Parcelable;

final class FleetTrackingArgumentsCreator implements Parcelable.Creator<FleetTrackingArguments>
{
    @Override
    public FleetTrackingArguments createFromParcel(Parcel source)
    {
        return new FleetTrackingArguments(source);
    }

    @Override
    public FleetTrackingArguments[] newArray(int size)
    {
        return new FleetTrackingArguments[size];
    }
}
