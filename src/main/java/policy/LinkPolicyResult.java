/*
 * Carries a link outcome from LinkPolicyTask's background work to its callback. It defaults to
 * failure with an empty message, so any early exit reports false and "".
 */
package policy;

public class LinkPolicyResult {

    final LinkPolicyTask task;
    private Boolean success;
    private String message;

    public LinkPolicyResult(LinkPolicyTask task) {
        this.task = task;
        this.success = false;
        this.message = "";
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
