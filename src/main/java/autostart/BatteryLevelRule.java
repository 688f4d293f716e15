package autostart;

class BatteryLevelRule implements AutostartRule {

    private boolean batteryLow;

    public BatteryLevelRule(boolean batteryLow) {
        this.batteryLow = batteryLow;
    }

    @Override
    public RuleResult check() {
        // Passes only when the constructor flag is true, so a false flag reports low battery.
        return RuleResult.select(batteryLow, RuleResult.ERROR_BATTERY_LEVEL_LOW);
    }
}
