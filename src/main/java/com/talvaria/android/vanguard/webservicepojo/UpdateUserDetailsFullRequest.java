package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

/**
 * Updates an existing user: the user's details, identified by the user token and confirmed by the
 * current password.
 */
public class UpdateUserDetailsFullRequest extends UserDetailsFullRequest {
    @MappedField
    private String usertoken;
    @MappedField
    private String currentpassword;

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentpassword = currentPassword;
    }
}
