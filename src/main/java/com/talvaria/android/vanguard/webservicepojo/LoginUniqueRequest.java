/*
 * Adds a login string to the device, client and app ids from GenericRequest; it carries no user
 * token.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class LoginUniqueRequest extends GenericRequest {
    @MappedField
    private String login;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }
}
