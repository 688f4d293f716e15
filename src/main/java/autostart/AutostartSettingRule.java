/*
 * Passes when the autostart setting is enabled, otherwise reports ERROR_SETTING_DISABLED, from the
 * flag given at construction.
 */
package autostart;

class AutostartSettingRule implements AutostartRule {

    private boolean autostartEnabled;

    public AutostartSettingRule(boolean autostartEnabled) {
        this.autostartEnabled = autostartEnabled;
    }

    @Override
    public RuleResult check() {
        return RuleResult.select(autostartEnabled, RuleResult.ERROR_SETTING_DISABLED);
    }
}
