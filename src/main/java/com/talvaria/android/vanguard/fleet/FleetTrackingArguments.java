/*
 * Carries one fleet location report (a creation time string, heading, latitude, longitude, a
 * recent route polyline string and speedMs) both as a Gson JSON body and as a Parcelable passed in
 * intents. Each field has @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation
 * writes every one of them under its @SerializedName key. The parcel constructor and writeToParcel
 * must handle the fields in the same order, and CREATOR routes unparcelling to that constructor.
 */
package com.talvaria.android.vanguard.fleet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FleetTrackingArguments implements Parcelable
{
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("heading")
    private float heading;
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;
    @Expose
    @SerializedName("recentRoutePolyline")
    private String recentRoutePolyline;
    @Expose
    @SerializedName("speedMs")
    private double speedMs;

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<FleetTrackingArguments> CREATOR = new FleetTrackingArgumentsCreator();

    protected FleetTrackingArguments(Parcel in)
    {
        // Reads in the exact order writeToParcel writes; moving or adding a field on one side only
        // shifts every later value into the wrong field.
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(created);
        dest.writeFloat(heading);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(recentRoutePolyline);
        dest.writeDouble(speedMs);
    }
}
