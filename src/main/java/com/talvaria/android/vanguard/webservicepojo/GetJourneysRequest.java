/*
 * User-token request describing which journeys to fetch: a pulses flag, ids to exclude or to
 * request, optional caps on result count and age in days, sub-score types, and a request type
 * meant to hold one of the two constants. The constructor starts all three lists empty.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

import java.util.ArrayList;
import java.util.List;

public class GetJourneysRequest extends GenericUserRequest {
    /**
     * Values for journeysRequestType; the field defaults to 0, which matches neither, until
     * setJourneysRequestType is called.
     */
    public static final int JOURNEYS_REQUEST_TYPE_RETRIEVE = 1;
    public static final int JOURNEYS_REQUEST_TYPE_SYNC = 2;

    @MappedField
    private boolean returnPulses;
    @MappedField
    private List<Long> excludePhoneJourneyIds;
    /**
     * maxResults and maxAgeDays are Integer, so they stay null unless set, unlike the primitive
     * fields, which start at 0 or false.
     */
    @MappedField
    private Integer maxResults;
    @MappedField
    private Integer maxAgeDays;
    @MappedField
    private int journeysRequestType;
    @MappedField
    private List<Long> requestedPhoneJourneyIds;
    @MappedField
    private List<Integer> subScoreTypes;

    public GetJourneysRequest() {
        excludePhoneJourneyIds = new ArrayList<Long>();
        subScoreTypes = new ArrayList<Integer>();
        requestedPhoneJourneyIds = new ArrayList<Long>();
    }

    /**
     * Returns the stored list itself, so adding ids to it changes this request directly.
     */
    public List<Long> getExcludePhoneJourneyIds() {
        return excludePhoneJourneyIds;
    }

    /**
     * A null argument replaces the empty list from the constructor with null.
     */
    public void setExcludePhoneJourneyIds(List<Long> excludePhoneJourneyIds) {
        this.excludePhoneJourneyIds = excludePhoneJourneyIds;
    }

    public int getJourneysRequestType() {
        return journeysRequestType;
    }

    public void setJourneysRequestType(int journeysRequestType) {
        this.journeysRequestType = journeysRequestType;
    }

    public Integer getMaxAgeDays() {
        return maxAgeDays;
    }

    public void setMaxAgeDays(Integer maxAgeDays) {
        this.maxAgeDays = maxAgeDays;
    }

    public Integer getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public List<Long> getRequestedPhoneJourneyIds() {
        return requestedPhoneJourneyIds;
    }

    public void setRequestedPhoneJourneyIds(List<Long> requestedPhoneJourneyIds) {
        this.requestedPhoneJourneyIds = requestedPhoneJourneyIds;
    }

    public boolean isReturnPulses() {
        return returnPulses;
    }

    public void setReturnPulses(boolean returnPulses) {
        this.returnPulses = returnPulses;
    }

    public List<Integer> getSubScoreTypes() {
        return subScoreTypes;
    }

    public void setSubScoreTypes(List<Integer> subScoreTypes) {
        this.subScoreTypes = subScoreTypes;
    }
}
