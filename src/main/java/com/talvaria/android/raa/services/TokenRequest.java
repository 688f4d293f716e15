/*
 * Holds the JSON body posted to the auth-code endpoint, with the fields redirect_uri,
 * response_type and client_id. Gson writes only these @Expose fields. clientId is a primitive, so
 * it serializes as 0 unless set.
 */
package com.talvaria.android.raa.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenRequest {

    @Expose @SerializedName("redirect_uri") private String redirectUri;

    @Expose @SerializedName("response_type") private String responseType;

    @Expose @SerializedName("client_id") private int clientId;

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String r) {
        redirectUri = r;
    }

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String r) {
        responseType = r;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int c) {
        clientId = c;
    }
}
