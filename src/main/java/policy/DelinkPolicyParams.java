/*
 * Bundles the Context and the delink request into the single execute argument DelinkPolicyTask
 * needs; the task reads only the first params element.
 */
package policy;

import android.content.Context;

import com.talvaria.android.vanguard.webservicepojo.DelinkPolicyRequest;

public class DelinkPolicyParams {
    private Context context;
    private DelinkPolicyRequest request;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public DelinkPolicyRequest getRequest() {
        return request;
    }

    public void setRequest(DelinkPolicyRequest request) {
        this.request = request;
    }
}
