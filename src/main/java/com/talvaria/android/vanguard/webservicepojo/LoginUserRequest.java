package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

import java.util.List;

/**
 * Logs a user in by login or email and password; stats lists the stat types wanted back.
 */
public class LoginUserRequest extends LoginUniqueRequest {
    @MappedField
    private String pushtoken;
    @MappedField
    private String email;
    @MappedField
    private String password;
    @MappedField
    private List<Integer> stats;

    public void setPushtoken(String pushtoken) {
        this.pushtoken = pushtoken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStats(List<Integer> stats) {
        this.stats = stats;
    }
}
