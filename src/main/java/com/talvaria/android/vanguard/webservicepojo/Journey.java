/*
 * Holds one journey's data: start and end points, total distance and duration, local start and end
 * date strings, a polyline string, a status code and a phone journey id. It also keeps an invalid
 * reason both as text and as an int, a boxed flag, and lists of Event and SubScoreKeyValuePair.
 * The constructor starts both lists empty, and every other field begins at its default.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;
import mapping.FieldName;

import java.util.ArrayList;
import java.util.List;

public class Journey {
    @MappedField
    @FieldName(value = "StartPoint")
    private String startPoint;
    @MappedField
    @FieldName(value = "EndPoint")
    private String endPoint;
    /**
     * The class fixes no units for distance or duration; it stores whatever double and long values
     * are set.
     */
    @MappedField
    @FieldName(value = "TotalDistance")
    private double totalDistance;
    @MappedField
    @FieldName(value = "TotalDuration")
    private long totalDuration;
    @MappedField
    @FieldName(value = "Events")
    private List<Event> events;
    @MappedField
    @FieldName(value = "LocalStartDate")
    private String localStartDate;
    @MappedField
    @FieldName(value = "LocalEndDate")
    private String localEndDate;
    @MappedField
    @FieldName(value = "Polyline")
    private String polyline;
    @MappedField
    @FieldName(value = "Status")
    private long status;
    /**
     * A primitive long, the same type as the ids held in the exclude and request lists of
     * GetJourneysRequest.
     */
    @MappedField
    @FieldName(value = "PhoneJourneyID")
    private long phoneJourneyID;
    @MappedField
    @FieldName(value = "SubScores")
    private List<SubScoreKeyValuePair> subscores;
    /**
     * The reason is kept twice, as text and as an int code, and setting one does not update the
     * other.
     */
    @MappedField
    @FieldName(value = "InvalidReason")
    private String invalidReason;
    @MappedField
    @FieldName(value = "InvalidReasonEnum")
    private int invalidReasonEnum;
    /**
     * Boxed Boolean, so getADNAPostThreshold returns null when unset, and unboxing that throws
     * NullPointerException.
     */
    @MappedField
    @FieldName(value = "ADNAPostThreshold")
    private Boolean adnapostthreshold;

    /**
     * Only events and subscores are set here; the string fields stay null, so callers must check
     * them before use.
     */
    public Journey() {
        events = new ArrayList<Event>();
        subscores = new ArrayList<SubScoreKeyValuePair>();
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Returns the stored list itself, so events a caller adds become part of this journey.
     */
    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }

    public String getLocalEndDate() {
        return localEndDate;
    }

    public void setLocalEndDate(String localEndDate) {
        this.localEndDate = localEndDate;
    }

    public String getLocalStartDate() {
        return localStartDate;
    }

    public void setLocalStartDate(String localStartDate) {
        this.localStartDate = localStartDate;
    }

    public long getPhoneJourneyID() {
        return phoneJourneyID;
    }

    public void setPhoneJourneyID(long phoneJourneyID) {
        this.phoneJourneyID = phoneJourneyID;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public List<SubScoreKeyValuePair> getSubscores() {
        return subscores;
    }

    public void setSubscores(List<SubScoreKeyValuePair> subscores) {
        this.subscores = subscores;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getInvalidReasonEnum() {
        return invalidReasonEnum;
    }

    public void setInvalidReasonEnum(int invalidReasonEnum) {
        this.invalidReasonEnum = invalidReasonEnum;
    }

    public Boolean getADNAPostThreshold() {
        return adnapostthreshold;
    }

    public void setADNAPostThreshold(Boolean adnapostthreshold) {
        this.adnapostthreshold = adnapostthreshold;
    }
}
