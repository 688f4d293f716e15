/*
 * Blocks autostart only when mock locations are enabled and the app is not signed with a debug
 * key, so a debug-signed build always passes.
 */
package autostart;

class MockLocationRule implements AutostartRule {

    private boolean signedWithDebugKey;
    private boolean mockLocationsEnabled;

    public MockLocationRule(boolean signedWithDebugKey, boolean mockLocationsEnabled) {
        this.signedWithDebugKey = signedWithDebugKey;
        this.mockLocationsEnabled = mockLocationsEnabled;
    }

    @Override
    public RuleResult check() {
        return (!signedWithDebugKey && mockLocationsEnabled) ? RuleResult.ERROR_MOCK_LOCATIONS_ENABLED : RuleResult.OK;
    }
}
