package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

/**
 * Reports a wrong road speed limit at a position. The two speeds are boxed, so one left unset is
 * not sent.
 */
public class ReportIncorrectRSLRequest {
    @MappedField
    private double latitude;
    @MappedField
    private double longitude;
    @MappedField
    private Double correctRSLmps;
    @MappedField
    private Double currentRSLmps;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCorrectRSLmps(double correctRSLmps) {
        this.correctRSLmps = correctRSLmps;
    }

    public void setCurrentRSLmps(double currentRSLmps) {
        this.currentRSLmps = currentRSLmps;
    }
}
