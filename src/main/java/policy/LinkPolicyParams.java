/*
 * Carries the Context and link request as the single execute argument for LinkPolicyTask, which
 * reads only the first element and its two fields.
 */
package policy;

import android.content.Context;

import com.talvaria.android.vanguard.webservicepojo.LinkPolicyRequest;

public class LinkPolicyParams {

    private Context context;
    private LinkPolicyRequest request;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public LinkPolicyRequest getRequest() {
        return request;
    }

    public void setRequest(LinkPolicyRequest request) {
        this.request = request;
    }
}
