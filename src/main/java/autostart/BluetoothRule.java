/*
 * Applies the user's Bluetooth restriction: unrestricted always passes; otherwise the adapter must
 * be on and the stored device address must appear among the supplied device addresses.
 */
package autostart;

import java.util.List;

class BluetoothRule implements AutostartRule {

    private boolean bluetoothRestricted;
    private boolean bluetoothAdapterOn;
    private String bluetoothAddress;
    private List<String> bluetoothDevices;

    public BluetoothRule(boolean bluetoothRestricted, boolean bluetoothAdapterOn, String bluetoothAddress, List<String> bluetoothDevices) {
        this.bluetoothRestricted = bluetoothRestricted;
        this.bluetoothAdapterOn = bluetoothAdapterOn;
        this.bluetoothAddress = bluetoothAddress;
        this.bluetoothDevices = bluetoothDevices;
    }

    @Override
    public RuleResult check() {
        RuleResult ruleResult;

        // Checks run in this order, so a switched-off adapter is reported before any missing
        // address or device list.
        if (bluetoothRestricted) {
            if (bluetoothAdapterOn) {
                // Check that a Bluetooth device was selected
                if (bluetoothAddress != null && bluetoothDevices != null && bluetoothDevices.size() != 0) {
                    // Check all the connected Bluetooth Devices for our setting
                    ruleResult = RuleResult.ERROR_BLUETOOTH_NOT_CONNECTED;
                    for (String bluetoothDevice : bluetoothDevices) {
                        // Comparison ignores case, so a stored "AA:BB" matches a listed "aa:bb"; a
                        // null entry in the list simply fails to match.
                        if (bluetoothAddress.equalsIgnoreCase(bluetoothDevice)) {
                            ruleResult = RuleResult.OK;
                            break;
                        }
                    }
                } else
                    ruleResult = RuleResult.ERROR_BLUETOOTH_NOT_CONNECTED;
            } else
                ruleResult = RuleResult.ERROR_BLUETOOTH_SWITCHED_OFF;
        } else
            ruleResult = RuleResult.OK;
        return ruleResult;
    }
}
