package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

/**
 * Asks for news items between two UTC times, at most maxRecords of them, in imperial or metric
 * units.
 */
public class GetNewsFeedRequest extends GenericUserRequest {
    @MappedField
    private String toDate;
    @MappedField
    private String fromDate;
    @MappedField
    private int maxRecords;
    @MappedField
    private boolean getImperial;

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setMaxRecords(int maxRecords) {
        this.maxRecords = maxRecords;
    }

    public void setGetImperial(boolean getImperial) {
        this.getImperial = getImperial;
    }
}
