/*
 * A serializable bean in which most fields have two setters, one under each of the two column
 * naming schemes. Only one getter exists per field, so a value is read back under the first name
 * whatever setter wrote it. When both setters of a pair run, the last one wins. Lists loaded with
 * a journey are transient, so a deserialized copy has them as null, while tags is serialized along
 * with the scalar fields.
 */
package com.talvaria.android.vanguard.dataobjects;

import com.talvaria.android.vanguard.webservicepojo.SubScoreKeyValuePair;
import com.talvaria.android.wunelliui.maps.RoutePoint;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the journey table plus what is loaded with it. The loaders set the columns under
 * two sets of names; each pair below writes the same field (column in brackets). Serializable so
 * that a news feed item can carry its row in a Parcel; the lists loaded with it are not carried.
 */
public class JourneyDataObject implements Serializable {
    private long startTime;          // a, the journey id
    private long endTime;            // b
    private String startAddress;     // c
    private String endAddress;       // d
    private long duration;           // e
    private String startLabel;       // f
    private String endLabel;         // g
    private double distance;         // h
    private double averageSpeed;     // i
    private int score;               // j, the status
    private boolean favourite;       // k
    private long createdAt;          // l
    private int idleMinutes;         // n
    private int segments;            // o
    private String notes;            // t, the encoded polyline
    private int altitudeGain;        // z, the role / invalid reason
    private boolean synced;          // aa
    private int steps;
    private int activeMinutes;
    private float pulseAverage;
    private int badgeCount;
    /**
     * transient: Java serialization skips this field, and it comes back as null after the object
     * passes through a Parcel. The same applies to events, points and subScores.
     */
    private transient ArrayList<JourneyDetails> samples;
    private transient ArrayList<StatisticsSummary> events;
    private transient ArrayList<RoutePoint> points;
    /**
     * Not transient, so tags travel with the serialized row, unlike the other lists.
     */
    private ArrayList<String> tags;
    private transient ArrayList<SubScoreKeyValuePair> subScores;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * setId(17) followed by setStartTime(5) leaves getStartTime() returning 5, because both
     * setters write the same field and the last write wins.
     */
    public void setId(long id) {
        this.startTime = id;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * After setStartMillis, getEndTime returns that value.
     */
    public void setStartMillis(long startMillis) {
        this.endTime = startMillis;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    /**
     * Takes the latitude as a String, so any formatting is kept exactly as the caller passed it.
     * The same holds for setEndLat, setStartLng and setEndLng.
     */
    public void setStartLat(String startLat) {
        this.startAddress = startLat;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndLat(String endLat) {
        this.endAddress = endLat;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * After setEndMillis, getDuration returns that value.
     */
    public void setEndMillis(long endMillis) {
        this.duration = endMillis;
    }

    public String getStartLabel() {
        return startLabel;
    }

    public void setStartLabel(String startLabel) {
        this.startLabel = startLabel;
    }

    public void setStartLng(String startLng) {
        this.startLabel = startLng;
    }

    public String getEndLabel() {
        return endLabel;
    }

    public void setEndLabel(String endLabel) {
        this.endLabel = endLabel;
    }

    public void setEndLng(String endLng) {
        this.endLabel = endLng;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * The long overload widens to double. A call with an int literal, such as setDistance(12),
     * picks this overload rather than the double one.
     */
    public void setDistance(long distance) {
        this.distance = distance;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    /**
     * Overloads are chosen by the argument's static type. setScore(3.0) stores 3.0 into
     * averageSpeed, which getAverageSpeed returns, while setScore(3) takes the int overload below
     * and stores 3 into score.
     */
    public void setScore(double score) {
        this.averageSpeed = score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.score = status;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    /**
     * Writes the same boolean as setFavourite, so the last of the two calls decides the value.
     */
    public void setUploaded(boolean uploaded) {
        this.favourite = uploaded;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * After setServerId, getCreatedAt returns the server id.
     */
    public void setServerId(long serverId) {
        this.createdAt = serverId;
    }

    public int getIdleMinutes() {
        return idleMinutes;
    }

    public void setIdleMinutes(int idleMinutes) {
        this.idleMinutes = idleMinutes;
    }

    /**
     * After setVersion, getIdleMinutes returns the version.
     */
    public void setVersion(int version) {
        this.idleMinutes = version;
    }

    public int getSegments() {
        return segments;
    }

    public void setSegments(int segments) {
        this.segments = segments;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getAltitudeGain() {
        return altitudeGain;
    }

    public void setAltitudeGain(int altitudeGain) {
        this.altitudeGain = altitudeGain;
    }

    /**
     * After setRegionId, getAltitudeGain returns the region id.
     */
    public void setRegionId(int regionId) {
        this.altitudeGain = regionId;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    /**
     * Writes the same boolean as setSynced.
     */
    public void setBadgeReceived(boolean badgeReceived) {
        this.synced = badgeReceived;
    }

    /** Calls received, from the phone activity row (column b). */
    public int getSteps() {
        return steps;
    }

    /**
     * This is the only setter for steps, so getSteps returns whatever value is passed here.
     */
    public void setHardBrakes(int hardBrakes) {
        this.steps = hardBrakes;
    }

    /** Calls made, from the phone activity row (column c). */
    public int getActiveMinutes() {
        return activeMinutes;
    }

    /**
     * This is the only setter for activeMinutes, so getActiveMinutes returns whatever value is
     * passed here.
     */
    public void setHardTurns(int hardTurns) {
        this.activeMinutes = hardTurns;
    }

    public void setPulseAverage(float pulseAverage) {
        this.pulseAverage = pulseAverage;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public ArrayList<JourneyDetails> getSamples() {
        return samples;
    }

    /**
     * Stores the list reference as given, and getSamples returns that same list.
     */
    public void setDetails(ArrayList<JourneyDetails> details) {
        this.samples = details;
    }

    public ArrayList<StatisticsSummary> getEvents() {
        return events;
    }

    /**
     * getEvents returns this list.
     */
    public void setStatistics(ArrayList<StatisticsSummary> statistics) {
        this.events = statistics;
    }

    public ArrayList<RoutePoint> getPoints() {
        return points;
    }

    /**
     * getPoints returns this list.
     */
    public void setPolyline(ArrayList<RoutePoint> polyline) {
        this.points = polyline;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setSubScores(ArrayList<SubScoreKeyValuePair> subScores) {
        this.subScores = subScores;
    }
}
