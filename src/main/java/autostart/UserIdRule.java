/*
 * Passes for any user ID of zero or above; -1 and other negatives give ERROR_INVALID_USER_ID.
 */
package autostart;

class UserIdRule implements AutostartRule {

    private int userId;

    public UserIdRule(int userId) {
        this.userId = userId;
    }

    @Override
    public RuleResult check() {
        return RuleResult.select((userId > -1), RuleResult.ERROR_INVALID_USER_ID);
    }
}
