package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

/**
 * Reports a journey the phone rejected: where and when it ran, why it was invalid, and the value
 * measured against the value required.
 */
public class InvalidJourneyRequest extends GenericUserRequest {
    @MappedField
    private double startLatitude;
    @MappedField
    private double startLongitude;
    @MappedField
    private double endLatitude;
    @MappedField
    private double endLongitude;
    @MappedField
    private Long invalidJourneyReasonCode;
    @MappedField
    private String localStartDate;
    @MappedField
    private String localEndDate;
    @MappedField
    private long phoneJourneyId;
    @MappedField
    private double totalDistance;
    @MappedField
    private long totalDuration;
    @MappedField
    private String valueActual;
    @MappedField
    private String valueRequired;

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setInvalidJourneyReasonCode(Long invalidJourneyReasonCode) {
        this.invalidJourneyReasonCode = invalidJourneyReasonCode;
    }

    public void setLocalStartDate(String localStartDate) {
        this.localStartDate = localStartDate;
    }

    public void setLocalEndDate(String localEndDate) {
        this.localEndDate = localEndDate;
    }

    public void setPhoneJourneyId(long phoneJourneyId) {
        this.phoneJourneyId = phoneJourneyId;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setValueActual(String valueActual) {
        this.valueActual = valueActual;
    }

    public void setValueRequired(String valueRequired) {
        this.valueRequired = valueRequired;
    }
}
