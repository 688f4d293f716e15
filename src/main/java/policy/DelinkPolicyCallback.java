/*
 * Callback that receives whether a delink request and the local re-sync succeeded.
 */
package policy;

public interface DelinkPolicyCallback {

    void onDelinkResult(boolean success);
}
