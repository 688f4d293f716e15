package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

/**
 * Reply to a user activation: the new user token and its access GUID.
 */
public class ActivateUserResponse extends GenericResponse {
    @MappedField
    private String usertoken;
    @MappedField
    private String accessguid;

    public String getUsertoken() {
        return usertoken;
    }

    /**
     * The accessor says AccessGuid, as in LoginUserResponse; the field is accessguid.
     */
    public String getAccessGuid() {
        return accessguid;
    }
}
