/*
 * Passes when GPS is enabled, otherwise reports ERROR_GPS_DISABLED, from the flag given at
 * construction.
 */
package autostart;

class GpsRule implements AutostartRule {

    private boolean gpsEnabled;

    public GpsRule(boolean gpsEnabled) {
        this.gpsEnabled = gpsEnabled;
    }

    @Override
    public RuleResult check() {
        return RuleResult.select(gpsEnabled, RuleResult.ERROR_GPS_DISABLED);
    }
}
