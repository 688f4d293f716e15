package com.talvaria.android.raa.services;

import ar.a_2;
import ar.c_2;

/**
 * Body of the auth_code POST: client_id from resources, a redirect URI ending in
 * accounts/login/token, and response type "token".
 */
public class TokenRequest {

    @a_2 @c_2(a = "redirect_uri") private String redirectUri;

    @a_2 @c_2(a = "response_type") private String responseType;

    @a_2 @c_2(a = "client_id") private int clientId;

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
