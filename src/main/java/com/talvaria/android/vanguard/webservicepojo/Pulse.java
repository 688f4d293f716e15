/*
 * Holds one sample as Gson reads or writes it, with a plain getter and setter per field and no
 * checks or conversions. No field has @SerializedName, so under Gson's default naming each JSON
 * key is the field's own capitalized name; renaming a field changes the wire format.
 */
package com.talvaria.android.vanguard.webservicepojo;

import com.google.gson.annotations.Expose;

/**
 * A single telematics data sample: position, speed, heading and accuracy
 */
public class Pulse {

    @Expose
    private long Iteration;
    /**
     * LocalDTM stays a raw string, and nothing in this class parses it.
     */
    @Expose
    private String LocalDTM;
    /**
     * Every numeric field is a primitive, so a key missing from the JSON leaves 0 or 0.0. For a
     * missing position that would read as latitude 0, longitude 0.
     */
    @Expose
    private double Latitude;
    @Expose
    private double Longitude;
    @Expose
    private double Speed;
    @Expose
    private double Heading;
    @Expose
    private double HAccuracy;
    @Expose
    private double Altitude;

    public long getIteration() {
        return Iteration;
    }

    public String getLocalDTM() {
        return LocalDTM;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public double getSpeed() {
        return Speed;
    }

    public double getHeading() {
        return Heading;
    }

    public double getHAccuracy() {
        return HAccuracy;
    }

    public double getAltitude() {
        return Altitude;
    }

    public void setIteration(long iteration) {
        Iteration = iteration;
    }

    public void setLocalDTM(String localDTM) {
        LocalDTM = localDTM;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setSpeed(double speed) {
        Speed = speed;
    }

    public void setHeading(double heading) {
        Heading = heading;
    }

    public void setHAccuracy(double hAccuracy) {
        HAccuracy = hAccuracy;
    }

    public void setAltitude(double altitude) {
        Altitude = altitude;
    }

}
