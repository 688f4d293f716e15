/*
 * Holds the JSON body parsed from the auth-code response. Gson reads only the @Expose fields, and
 * ServiceOpenDashboard uses just redirect_uri from it as the dashboard URL.
 */
package com.talvaria.android.raa.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthCodeRequest {

    @Expose
    @SerializedName("redirect_uri")
    private String redirectUri;

    @Expose
    @SerializedName("authorization_code")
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
