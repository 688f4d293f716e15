/*
 * Response carrying a list of InsurancePolicy objects, set empty at declaration so getPolicies
 * returns a non-null list unless setPolicies is passed null.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;
import mapping.FieldName;

import com.talvaria.android.vanguard.dataobjects.InsurancePolicy;

import java.util.ArrayList;

public class GetPolicyResponse extends GenericResponse {
    @MappedField
    @FieldName(value = "Policies")
    private ArrayList<InsurancePolicy> Policies = new ArrayList<InsurancePolicy>();

    public ArrayList<InsurancePolicy> getPolicies() {
        return Policies;
    }

    public void setPolicies(ArrayList<InsurancePolicy> policies) {
        Policies = policies;
    }
}
