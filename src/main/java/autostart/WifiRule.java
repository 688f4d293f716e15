/*
 * Blocks with ERROR_WIFI_CONNECTED only when the Wi-Fi restriction is on and Wi-Fi is connected;
 * if either flag is false, it passes.
 */
package autostart;

class WifiRule implements AutostartRule {

    private boolean wifiRestricted;
    private boolean wifiConnected;

    public WifiRule(boolean wifiRestricted, boolean wifiConnected) {
        this.wifiRestricted = wifiRestricted;
        this.wifiConnected = wifiConnected;
    }

    @Override
    public RuleResult check() {
        return RuleResult.select(!(wifiRestricted && wifiConnected), RuleResult.ERROR_WIFI_CONNECTED);
    }
}
