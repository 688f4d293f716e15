/*
 * Request body for a full registration: each field is marked @MappedField and set through its
 * setter, and the fields inherited from UserDetailsAnonymousRequest travel in the same object.
 * gender is a Boolean here, so text from UserDetailsFull.getGender must be converted before it is
 * passed in.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

/**
 * Registers a full user: the device fields and push token of {@link UserDetailsAnonymousRequest}
 * plus the user's details. Fields left unset stay null and are not sent.
 */
public class UserDetailsFullRequest extends UserDetailsAnonymousRequest {
    @MappedField
    private String dob;
    @MappedField
    private String email;
    @MappedField
    private String firstname;
    /**
     * Boxed Boolean, so an unset gender stays null, which is a different state from false.
     */
    @MappedField
    private Boolean gender;
    @MappedField
    private String login;
    @MappedField
    private String password;
    @MappedField
    private String postcode;
    @MappedField
    private String region;
    @MappedField
    private String surname;
    @MappedField
    private String vrm;
    @MappedField
    private String loyaltynumber;

    /**
     * Every setter stores its argument as given; none of them checks format, length or null.
     */
    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setGender(Boolean gender) {
        this.gender = gender;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * The password is held as plain text until the request is serialised.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setVrm(String vrm) {
        this.vrm = vrm;
    }

    public void setLoyaltynumber(String loyaltynumber) {
        this.loyaltynumber = loyaltynumber;
    }
}
