/*
 * Request with a device id, an int client id, a user token and a timestamp string. It repeats
 * fields from GenericRequest and GenericUserRequest instead of extending them, so changes to those
 * base classes do not reach it. Its getClientid returns int, where the one in GenericRequest
 * returns long.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class GetSettingsRequest{
    @MappedField
    private String deviceid;
    @MappedField
    private int clientid;
    @MappedField
    private String usertoken;
    @MappedField
    private String timestamp;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public int getClientid() {
        return clientid;
    }

    public void setClientid(int clientid) {
        this.clientid = clientid;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
