package com.talvaria.android.vanguard.dataobjects;

import mapping.MappedField;
import mapping.FieldName;

/**
 * A vehicle on a policy.
 */
public class VehicleRecord {
    @MappedField
    @FieldName(value = "VehicleDescription")
    private String vehicleDescription;

    @MappedField
    @FieldName(value = "RegistrationNumber")
    private String registrationNumber;

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public void setVehicleDescription(String vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }
}
