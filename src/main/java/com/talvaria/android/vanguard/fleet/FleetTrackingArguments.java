package com.talvaria.android.vanguard.fleet;

import android.os.Parcel;
import android.os.Parcelable;

import ar.c_2;

/**
 * Location report handed to ServiceSubmitFleetLocation as a Parcelable and sent from there as
 * JSON, keyed by each field's annotation.
 */
public class FleetTrackingArguments implements Parcelable
{
    @ar.a_2
    @c_2(a = "created")
    private String created;
    @ar.a_2
    @c_2(a = "heading")
    private float heading;
    @ar.a_2
    @c_2(a = "latitude")
    private double latitude;
    @ar.a_2
    @c_2(a = "longitude")
    private double longitude;
    @ar.a_2
    @c_2(a = "recentRoutePolyline")
    private String recentRoutePolyline;
    @ar.a_2
    @c_2(a = "speedMs")
    private double speedMs;

    public static final Parcelable.Creator<FleetTrackingArguments> CREATOR = new FleetTrackingArgumentsCreator();

    /**
     * Must read fields in the same order writeToParcel writes them, or values land in the wrong
     * fields.
     */
    protected FleetTrackingArguments(Parcel in)
    {
        created = in.readString();
        heading = in.readFloat();
        latitude = in.readDouble();
        longitude = in.readDouble();
        recentRoutePolyline = in.readString();
        speedMs = in.readDouble();
    }

    public FleetTrackingArguments()
    {
    }

    public String getCreated()
    {
        return created;
    }

    public void setCreated(String created)
    {
        this.created = created;
    }

    public float getHeading()
    {
        return heading;
    }

    public void setHeading(float heading)
    {
        this.heading = heading;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public String getRecentRoutePolyline()
    {
        return recentRoutePolyline;
    }

    public void setRecentRoutePolyline(String recentRoutePolyline)
    {
        this.recentRoutePolyline = recentRoutePolyline;
    }

    public double getSpeedMs()
    {
        return speedMs;
    }

    public void setSpeedMs(double speedMs)
    {
        this.speedMs = speedMs;
    }

    @Override
    public int describeContents()
    {
        // Nothing written here contains a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Keep this order matching the Parcel constructor; a null string is written and read back
        // as null.
        dest.writeString(created);
        dest.writeFloat(heading);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(recentRoutePolyline);
        dest.writeDouble(speedMs);
    }
}
