/*
 * Adds a policy number string to the fields inherited from UserDetailsFull.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class LinkPolicyRequest extends UserDetailsFull {
    @MappedField
    private String policynumber;

    public String getPolicynumber() {
        return policynumber;
    }

    public void setPolicynumber(String policynumber) {
        this.policynumber = policynumber;
    }
}
