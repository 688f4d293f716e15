/*
 * Response wrapping one Settings object, which stays null until setSettings is called; its other
 * fields come from GenericResponse.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class GetSettingsResponse extends GenericResponse {
    @MappedField
    private Settings settings;

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
