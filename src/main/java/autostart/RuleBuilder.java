/*
 * Turns an AutostartEnvironment into an ordered list of rule objects, reading each input once per
 * build call. getRules is empty until build runs; the list can be handed to RuleChain, which stops
 * at the first failing rule in this order.
 */
package autostart;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RuleBuilder {

    private List<AutostartRule> rules;
    private AutostartEnvironment environment;

    public RuleBuilder(AutostartEnvironment env) {
        rules = new ArrayList<AutostartRule>();
        environment = env;
    }

    /**
     * Returns the live list, not a copy, so a later build call clears and refills what callers
     * hold.
     */
    public List<AutostartRule> getRules() {
        return rules;
    }

    public RuleBuilder build(Context context) {
        rules.clear();
        // Add order decides which error RuleChain reports when several fail, e.g. no user plus low
        // battery gives ERROR_INVALID_USER_ID.
        rules.add(new UserIdRule(environment.getUserId(context)));
        rules.add(new AutostartSettingRule(environment.isAutostartEnabled(context)));
        // The negated flag from isBatteryLow is passed; BatteryLevelRule passes only when it
        // receives true.
        rules.add(new BatteryLevelRule(!environment.isBatteryLow(context)));
        rules.add(new AirplaneModeRule(environment.isAirplaneModeOn(context)));
        rules.add(new MockLocationRule(environment.isSignedWithDebugKey(context),
            environment.isMockLocationEnabled(context)));
        rules.add(new GpsRule(environment.isGpsEnabled(context)));
        boolean wifiRestricted = environment.isWifiRestricted(context);
        boolean wifiConnected = environment.isWifiConnected(context);
        rules.add(new WifiRule(wifiRestricted, wifiConnected));
        boolean btRestricted = environment.isBluetoothRestricted(context);
        boolean btAdapterEnabled = environment.isBluetoothAdapterEnabled(context);
        String btAddress = environment.getBluetoothAddress(context);
        // Uses whatever list was last set on the environment; null here makes a restricted
        // BluetoothRule fail.
        List<String> btDevices = environment.getBluetoothDevices();
        rules.add(new BluetoothRule(btRestricted, btAdapterEnabled, btAddress, btDevices));
        boolean disableOutOfHours = environment.isHoursRestricted(context);
        // When hours are not restricted, no OutOfHoursRule is added and isWithinHours is never
        // queried.
        if (disableOutOfHours) {
            boolean isWithinHours = environment.isWithinHours(context);
            Log.d("autostart", "disableOutOfHours:" + disableOutOfHours + "-isWithinHours:" + isWithinHours);
            rules.add(new OutOfHoursRule(disableOutOfHours, isWithinHours));
        }
        // Snooze rule!
        long endTime = environment.getSnoozeEndTime(context);
        // The end time is compared with the clock when the rule is checked, not when it is built.
        rules.add(new SnoozeRule(endTime));
        return this;
    }
}
