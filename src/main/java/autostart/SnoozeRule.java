/*
 * Blocks with ERROR_SNOOZE_ACTIVE while the end time, in epoch milliseconds, is still in the
 * future; zero or negative never blocks.
 */
package autostart;

class SnoozeRule implements AutostartRule {
    private long snoozeUntil;

    public SnoozeRule(long snoozeUntil) {
        this.snoozeUntil = snoozeUntil;
    }

    @Override
    public RuleResult check() {
        return (snoozeUntil > 0) && (snoozeUntil > System.currentTimeMillis()) ?
            RuleResult.ERROR_SNOOZE_ACTIVE : RuleResult.OK;
    }
}
