/*
 * Base for user-scoped requests, holding only the user token string that subclasses such as
 * GetBadgesRequest and InviteRequest inherit.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class GenericUserRequest{
    @MappedField
    private String usertoken;

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }
}
