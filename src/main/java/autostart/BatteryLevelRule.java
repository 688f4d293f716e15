/*
 * Passes when the flag given at construction is true and otherwise reports
 * ERROR_BATTERY_LEVEL_LOW.
 */
package autostart;

class BatteryLevelRule implements AutostartRule {

    private boolean batteryOk;

    public BatteryLevelRule(boolean batteryOk) {
        this.batteryOk = batteryOk;
    }

    @Override
    public RuleResult check() {
        return RuleResult.select(batteryOk, RuleResult.ERROR_BATTERY_LEVEL_LOW);
    }
}
