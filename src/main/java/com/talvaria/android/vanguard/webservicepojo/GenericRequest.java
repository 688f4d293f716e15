/*
 * Base request fields identifying the caller: a device id string and int client and app ids;
 * LoginUniqueRequest adds a login on top.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class GenericRequest {
    @MappedField
    private String deviceid;
    @MappedField
    private int clientid;
    @MappedField
    private int appid;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    /**
     * The int field is widened to long on return, so callers get a long even though setClientid
     * takes an int.
     */
    public long getClientid() {
        return clientid;
    }

    public void setClientid(int clientid) {
        this.clientid = clientid;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }
}
