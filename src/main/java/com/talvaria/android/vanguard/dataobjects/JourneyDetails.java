/*
 * A bean in which every scored field has two setters, one for the journey loader and one for the
 * incident and event-alert code. Each field has at most one getter, so a value is read back under
 * the first name whatever setter stored it. When both setters of a pair run, the last one wins.
 * summary is the only field that has a single setter and a matching getter. id and startTime can
 * be set but not read.
 */
package com.talvaria.android.vanguard.dataobjects;

/**
 * One pulse row. The journey loader and the incident / event-alert code set the columns under
 * different names; each pair below writes the same field (column in brackets).
 */
public class JourneyDetails {
    private long id;                 // _id
    private double startLatitude;    // b
    private double startLongitude;   // c
    private long startTime;          // d
    private String startLabel;       // e, local time
    private String endLabel;         // f
    private double endLatitude;      // g, speed
    private double endLongitude;     // h, heading
    private int mode;                // i, accuracy
    private double averageSpeed;     // j
    private int pointCount;          // k
    private int segmentCount;        // l
    private int warningCount;        // m
    private int brakeEvents;         // n
    private int accelerationEvents;  // o
    private int cornerEvents;        // p
    private int idleCount;           // q
    private int score;               // index of the running-app tag (t)
    private String summary;

    public void setId(long id) {
        this.id = id;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setLatitude(double latitude) {
        this.startLatitude = latitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setLongitude(double longitude) {
        this.startLongitude = longitude;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimestamp(long timestamp) {
        this.startTime = timestamp;
    }

    public String getStartLabel() {
        return startLabel;
    }

    public void setStartLabel(String startLabel) {
        this.startLabel = startLabel;
    }

    /**
     * Takes a String, so the value is kept exactly as formatted by the caller, and getStartLabel
     * returns it.
     */
    public void setMillis(String millis) {
        this.startLabel = millis;
    }

    public void setEndLabel(String endLabel) {
        this.endLabel = endLabel;
    }

    /**
     * Also a String. It writes endLabel, which has no getter.
     */
    public void setAltitude(String altitude) {
        this.endLabel = altitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    /**
     * setSpeed(13.9) makes getEndLatitude() return 13.9.
     */
    public void setSpeed(double speed) {
        this.endLatitude = speed;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    /**
     * After setBearing, getEndLongitude returns the bearing.
     */
    public void setBearing(double bearing) {
        this.endLongitude = bearing;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * After setAccuracy, getMode returns the accuracy value.
     */
    public void setAccuracy(int accuracy) {
        this.mode = accuracy;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    /**
     * After setAcceleration, getAverageSpeed returns the acceleration.
     */
    public void setAcceleration(double acceleration) {
        this.averageSpeed = acceleration;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    /**
     * setHardTurn(2) makes getPointCount() return 2.
     */
    public void setHardTurn(int hardTurn) {
        this.pointCount = hardTurn;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    /**
     * After setHardBrake, getSegmentCount returns the hard brake count.
     */
    public void setHardBrake(int hardBrake) {
        this.segmentCount = hardBrake;
    }

    public int getWarningCount() {
        return warningCount;
    }

    public void setWarningCount(int warningCount) {
        this.warningCount = warningCount;
    }

    /**
     * After setHardAccel, getWarningCount returns the hard acceleration count.
     */
    public void setHardAccel(int hardAccel) {
        this.warningCount = hardAccel;
    }

    public int getBrakeEvents() {
        return brakeEvents;
    }

    public void setBrakeEvents(int brakeEvents) {
        this.brakeEvents = brakeEvents;
    }

    /**
     * setSpeeding(1) makes getBrakeEvents() return 1, and a later setBrakeEvents call would
     * overwrite it.
     */
    public void setSpeeding(int speeding) {
        this.brakeEvents = speeding;
    }

    public int getAccelerationEvents() {
        return accelerationEvents;
    }

    public void setAccelerationEvents(int accelerationEvents) {
        this.accelerationEvents = accelerationEvents;
    }

    /**
     * After setPhoneInUse, getAccelerationEvents returns that value.
     */
    public void setPhoneInUse(int phoneInUse) {
        this.accelerationEvents = phoneInUse;
    }

    public int getCornerEvents() {
        return cornerEvents;
    }

    public void setCornerEvents(int cornerEvents) {
        this.cornerEvents = cornerEvents;
    }

    /**
     * After setBase, getCornerEvents returns the base value.
     */
    public void setBase(int base) {
        this.cornerEvents = base;
    }

    public int getIdleCount() {
        return idleCount;
    }

    public void setIdleCount(int idleCount) {
        this.idleCount = idleCount;
    }

    /**
     * After setPeriod, getIdleCount returns the period.
     */
    public void setPeriod(int period) {
        this.idleCount = period;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * After setAppIndex, getScore returns the app index, so a score and an app index set on the
     * same object overwrite each other.
     */
    public void setAppIndex(int appIndex) {
        this.score = appIndex;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * The only field with a single setter, so getSummary always returns what was passed here, or
     * null if it was never set.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }
}
