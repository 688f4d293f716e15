/*
 * Callback that receives whether linking succeeded and the server's message when it is refused.
 */
package policy;

public interface LinkPolicyCallback {

    void onLinkResult(boolean success, String message);
}
