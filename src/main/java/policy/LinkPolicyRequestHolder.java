/*
 * Holds a Context and a link request in the same shape as LinkPolicyParams; LinkPolicyTask takes
 * LinkPolicyParams rather than this type.
 */
package policy;

import android.content.Context;

import com.talvaria.android.vanguard.webservicepojo.LinkPolicyRequest;

public class LinkPolicyRequestHolder {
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
