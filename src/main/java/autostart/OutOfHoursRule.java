/*
 * Passes only when restrictHours and withinHours are both true, else ERROR_OUTSIDE_HOURS;
 * RuleBuilder creates it only with restrictHours true.
 */
package autostart;

class OutOfHoursRule implements AutostartRule {

    private boolean restrictHours;
    private boolean withinHours;

    public OutOfHoursRule(boolean restrictHours, boolean withinHours) {
        this.restrictHours = restrictHours;
        this.withinHours = withinHours;
    }

    @Override
    public RuleResult check() {
        return RuleResult.select((restrictHours && withinHours), RuleResult.ERROR_OUTSIDE_HOURS);
    }
}
