/*
 * Request body naming a policy number, a long named-driver id and a date of birth, each field
 * given an explicit lower-case @FieldName. It extends no base class, so it carries no user token
 * or device id.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;
import mapping.FieldName;

public class DelinkPolicyRequest {
    @MappedField
    @FieldName(value = "policynumber")
    private String policyNumber;

    @MappedField
    @FieldName(value = "nameddriverid")
    private long namedDriverID;

    /**
     * The date of birth is a plain String; no format is parsed or checked here.
     */
    @MappedField
    @FieldName(value = "dob")
    private String dob;

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public long getNamedDriverID() {
        return namedDriverID;
    }

    public void setNamedDriverID(long namedDriverID) {
        this.namedDriverID = namedDriverID;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }
}
