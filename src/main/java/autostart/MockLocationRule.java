package autostart;

class MockLocationRule implements AutostartRule {

    private boolean gpsEnabled;
    private boolean mockLocationsEnabled;

    public MockLocationRule(boolean gpsEnabled, boolean mockLocationsEnabled) {
        this.gpsEnabled = gpsEnabled;
        this.mockLocationsEnabled = mockLocationsEnabled;
    }

    @Override
    public RuleResult check() {
        // Fails only when the first flag is false and the second is true. RuleBuilder passes the
        // debug-key result and then the mock-location setting.
        return (!gpsEnabled && mockLocationsEnabled) ? RuleResult.ERROR_MOCK_LOCATIONS_ENABLED : RuleResult.OK;
    }
}
