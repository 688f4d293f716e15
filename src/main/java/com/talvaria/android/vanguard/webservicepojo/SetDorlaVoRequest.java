/*
 * Holds the body of a request that Gson serializes: a user token, an integer role code and a
 * journey id, each with a plain getter and setter.
 */
package com.talvaria.android.vanguard.webservicepojo;

import com.google.gson.annotations.Expose;

/**
 * Wraps the data needed for webservice request, to update the Role of a Journey
 */
public class SetDorlaVoRequest {

    @Expose
    private String usertoken;

    /**
     * This is a primitive int, so an unset role is sent as 0.
     */
    @Expose
    private int journeyUserRole;

    @Expose
    private long phoneJourneyId;

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public int getJourneyUserRole() {
        return journeyUserRole;
    }

    public void setJourneyUserRole(int journeyUserRole) {
        this.journeyUserRole = journeyUserRole;
    }

    public long getPhoneJourneyId() {
        return phoneJourneyId;
    }

    public void setPhoneJourneyId(long phoneJourneyId) {
        this.phoneJourneyId = phoneJourneyId;
    }

}
