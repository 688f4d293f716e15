package com.talvaria.android.vanguard.dataobjects;

/**
 * One incident row. IncidentManager and ActiveJourneyLoader set the columns under different
 * names; each pair below writes the same field (column in brackets).
 */
public class TripSummary {
    private long id;              // a
    private int passengers;       // g, the state
    private String startPoint;    // b
    private String endPoint;      // c
    private String notes;         // f
    private double distance;      // d
    private double duration;      // e
    private String vehicleType;   // k
    private long startTime;       // l
    private int version;          // i
    private long endTime;         // h

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPassengers() {
        return passengers;
    }

    public void setPassengers(int passengers) {
        this.passengers = passengers;
    }

    public void setActive(int active) {
        this.passengers = active;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public void setLatitude(String latitude) {
        this.startPoint = latitude;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setLongitude(String longitude) {
        this.endPoint = longitude;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSpeed(String speed) {
        this.notes = speed;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setAcceleration(double acceleration) {
        this.distance = acceleration;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setBraking(double braking) {
        this.duration = braking;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setAltitude(String altitude) {
        this.vehicleType = altitude;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setMillis(long millis) {
        this.startTime = millis;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setAccuracy(int accuracy) {
        this.version = accuracy;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** Column h as ActiveJourneyLoader reads it (a long); the double overload is column d. */
    public void setDistance(long endTime) {
        this.endTime = endTime;
    }
}
