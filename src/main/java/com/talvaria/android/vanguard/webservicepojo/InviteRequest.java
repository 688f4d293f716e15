/*
 * User-token request with one email string; getFriendEmail and setFriendEmail read and write the
 * field named loginemail.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class InviteRequest extends GenericUserRequest {
    @MappedField
    private String loginemail;

    public String getFriendEmail() {
        return loginemail;
    }

    public void setFriendEmail(String loginemail) {
        this.loginemail = loginemail;
    }
}
