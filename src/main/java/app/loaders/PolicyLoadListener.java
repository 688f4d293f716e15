/*
 * PolicyLoader calls onPolicyLoaded for its single-policy load, onPoliciesLoaded otherwise;
 * neither receives null.
 */
package app.loaders;

import com.talvaria.android.vanguard.dataobjects.InsurancePolicy;

import java.util.ArrayList;

public interface PolicyLoadListener {

    void onPolicyLoaded(InsurancePolicy policy);

    void onPoliciesLoaded(ArrayList<InsurancePolicy> policies);
}
