package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

/**
 * Asks for a password reset for a login or an email address.
 */
public class ForgotPasswordRequest extends LoginUniqueRequest {
    @MappedField
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
