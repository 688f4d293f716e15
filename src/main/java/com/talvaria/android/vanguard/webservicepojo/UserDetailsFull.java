/*
 * Read-only holder for a user's details: all ten fields are Strings marked @MappedField, and there
 * are getters but no setters, so the class itself never changes a value once the object is filled.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

/**
 * The registered user's details as login and sync return them. gender arrives as text here,
 * while the registration requests send it as a Boolean.
 */
public class UserDetailsFull {
    @MappedField
    private String dob;
    @MappedField
    private String email;
    @MappedField
    private String firstname;
    @MappedField
    private String gender;
    @MappedField
    private String login;
    @MappedField
    private String loyaltynumber;
    @MappedField
    private String postcode;
    @MappedField
    private String region;
    @MappedField
    private String surname;
    @MappedField
    private String vrm;

    /**
     * Each getter returns its field as stored; a field that was never filled reads as null, so
     * callers must handle null for any of these values.
     */
    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getGender() {
        return gender;
    }

    public String getLogin() {
        return login;
    }

    public String getLoyaltynumber() {
        return loyaltynumber;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getRegion() {
        return region;
    }

    public String getSurname() {
        return surname;
    }

    public String getVrm() {
        return vrm;
    }
}
