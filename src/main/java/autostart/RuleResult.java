/*
 * Outcome of an autostart rule: OK, the NULL marker returned by an empty RuleChain, or one error
 * per failing condition, each with a readable message.
 */
package autostart;

public enum RuleResult {
    OK("OK"),
    NULL("A null result"),
    ERROR_AIRPLANE_MODE_ON("Airplane mode is on"),
    ERROR_BATTERY_LEVEL_LOW("Battery level is low"),
    ERROR_BLUETOOTH_SWITCHED_OFF("Bluetooth is switched off"),
    ERROR_BLUETOOTH_NOT_CONNECTED("No bluetooth device is selected or the selected devices is not connected"),
    ERROR_MOCK_LOCATIONS_ENABLED("Mock locations enabled without a debug key."),
    ERROR_GPS_DISABLED("GPS is disabled."),
    ERROR_SETTING_DISABLED("Auto-Start setting is disabled"),
    ERROR_INVALID_USER_ID("User is not logged in or has an invalid id."),
    ERROR_WIFI_CONNECTED("Wifi is connected and don't connect to wifi setting is on."),
    ERROR_OUTSIDE_HOURS("Restrictive hours are currently enabled and current time is outside those hours."),
    ERROR_SNOOZE_ACTIVE("Autostart is currently snoozing");

    private String message;

    private RuleResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Maps a pass condition to a result: true gives OK and false gives the supplied error, e.g.
     * select(false, ERROR_GPS_DISABLED) returns ERROR_GPS_DISABLED.
     */
    public static RuleResult select(boolean condition, RuleResult error) {
        return (condition) ? OK : error;
    }
}
