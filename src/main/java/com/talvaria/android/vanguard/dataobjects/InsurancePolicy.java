/*
 * A getter and setter bean whose annotated fields are filled from the policy response keys. Expiry
 * and renewal dates are kept as the strings received and are never parsed here. The list getters
 * and setters hand over the stored list reference itself, so callers see and share the same list.
 */
package com.talvaria.android.vanguard.dataobjects;

import mapping.MappedField;
import mapping.FieldName;

import java.util.ArrayList;

/**
 * One policy, as the policy responses send it and as the policy table holds it. The vehicle and
 * driver lists stay null when there are none.
 */
public class InsurancePolicy {
    @MappedField
    @FieldName(value = "PolicyNumber")
    private String policyNumber;

    @MappedField
    @FieldName(value = "ExpiryDate")
    private String expiryDate;

    @MappedField
    @FieldName(value = "RenewalDate")
    private String renewalDate;

    /**
     * Declared as ArrayList rather than List, so the mapper and any setter caller must supply an
     * ArrayList. The same holds for namedDrivers.
     */
    @MappedField
    @FieldName(value = "VehicleDescriptions")
    private ArrayList<VehicleRecord> vehicleDescriptions;

    @MappedField
    @FieldName(value = "NamedDrivers")
    private ArrayList<KeyValueRecord> namedDrivers;

    /**
     * Returns null until a policy number has been set.
     */
    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(String renewalDate) {
        this.renewalDate = renewalDate;
    }

    public ArrayList<VehicleRecord> getVehicleDescriptions() {
        return vehicleDescriptions;
    }

    public void setVehicleDescriptions(ArrayList<VehicleRecord> vehicleDescriptions) {
        this.vehicleDescriptions = vehicleDescriptions;
    }

    public ArrayList<KeyValueRecord> getNamedDrivers() {
        return namedDrivers;
    }

    public void setNamedDrivers(ArrayList<KeyValueRecord> namedDrivers) {
        this.namedDrivers = namedDrivers;
    }
}
