/*
 * Passes when airplane mode is off and otherwise reports ERROR_AIRPLANE_MODE_ON, using the flag
 * given at construction.
 */
package autostart;

class AirplaneModeRule implements AutostartRule {

    private boolean airplaneModeOn;

    public AirplaneModeRule(boolean airplaneModeOn) {
        this.airplaneModeOn = airplaneModeOn;
    }

    @Override
    public RuleResult check() {
        return RuleResult.select(!airplaneModeOn, RuleResult.ERROR_AIRPLANE_MODE_ON);
    }
}
