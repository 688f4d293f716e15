package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

/**
 * Result code and message shared by every response; code 1 means success.
 */
public class GenericResponse {
    @MappedField
    private int resultcode;
    @MappedField
    private String resultmessage;

    public int getResultcode() {
        return resultcode;
    }

    public String getResultmessage() {
        return resultmessage;
    }
}
