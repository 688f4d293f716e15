package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

import java.util.List;

/**
 * Asks for the user's details and the listed stat types.
 */
public class SyncUserRequest extends GenericUserRequest {
    @MappedField
    private List<Integer> stats;

    public void setStats(List<Integer> stats) {
        this.stats = stats;
    }
}
