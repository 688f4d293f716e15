package com.talvaria.android.raa.services;

import ar.a_2;
import ar.c_2;

/**
 * Read from the body of the HTTP 302 reply. ServiceOpenDashboard uses only redirectUri.
 */
public class AuthCodeRequest {

    @a_2
    @c_2(a = "redirect_uri")
    private String redirectUri;

    @a_2
    @c_2(a = "authorization_code")
    private String authorizationCode;

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String r) {
        redirectUri = r;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String a) {
        authorizationCode = a;
    }
}
