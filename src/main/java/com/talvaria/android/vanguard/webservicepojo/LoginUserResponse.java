/*
 * Holds the login reply fields that Gson fills in on top of those inherited from GenericResponse.
 * Each field is a plain value with a getter and setter and no checks. When Gson is built to
 * require @Expose, the annotated fields are the only ones it reads or writes.
 */
package com.talvaria.android.vanguard.webservicepojo;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Wraps webservice login related information
 */
public class LoginUserResponse extends GenericResponse {

    @Expose
    private String clientName;

    @Expose
    private String usertoken;

    @Expose
    private UserDetailsFull user;

    /**
     * Under Gson's default naming the JSON key is "accessguid", even though the accessors are
     * named getAccessGuid and setAccessGuid.
     */
    @Expose
    private String accessguid;

    @Expose
    private List<StatKeyValuePair> stats;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public UserDetailsFull getUser() {
        return user;
    }

    public void setUser(UserDetailsFull user) {
        this.user = user;
    }

    public String getAccessGuid() {
        return accessguid;
    }

    public void setAccessGuid(String accessguid) {
        this.accessguid = accessguid;
    }

    public List<StatKeyValuePair> getStats() {
        return stats;
    }

    public void setStats(List<StatKeyValuePair> stats) {
        this.stats = stats;
    }

}
