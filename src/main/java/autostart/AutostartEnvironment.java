/*
 * Gathers every input the autostart rules need, either from device services or from the
 * AutostartSettings object the caller supplies. RuleBuilder calls these getters once per build and
 * hands the results to rule objects, so each value is a snapshot taken at build time. The
 * settings-backed getters ignore their Context argument and return whatever the settings object
 * holds, so it should be loaded before a build; otherwise they return false or null. The Bluetooth
 * device list is not fetched here and stays null until setBluetoothDevices is called.
 */
package autostart;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.talvaria.android.vanguard.autostart.AutostartScheduler;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.DeviceStatus;
import com.talvaria.android.wunelliutilities.DeviceUtils;
import com.talvaria.android.wunelliutilities.LocationUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AutostartEnvironment {

    /**
     * Static, so the cached answer is shared by every instance for the life of the process and
     * later Context arguments are ignored.
     */
    private static AtomicBoolean debugKeyCache;

    private Context context;
    private AutostartSettings settings;
    private AutostartScheduler autostartHours;
    private List<String> bluetoothDevices;

    public AutostartEnvironment(Context context, AutostartSettings settings) {
        this.context = context;
        this.settings = settings;
        this.autostartHours = new com.talvaria.android.vanguard.autostart.AutostartScheduler();
    }

    public int getUserId(Context context) {
        return UserProviderUtils.getCurrentUserId(context);
    }

    public boolean isAutostartEnabled(Context context) {
        return settings.isAutostartEnabled();
    }

    public boolean isBatteryLow(Context context) {
        return DeviceStatus.isBatteryLow(context);
    }

    public boolean isAirplaneModeOn(Context context) {
        return DeviceUtils.isAirplaneModeOn(context);
    }

    public boolean isSignedWithDebugKey(Context context) {
        // Cache the result so that isSignedWithDebugKey is only called once.
        if (debugKeyCache == null)
            debugKeyCache = new AtomicBoolean(DeviceUtils.isSignedWithDebugKey(context));
        return debugKeyCache.get();
    }

    public boolean isMockLocationEnabled(Context context) {
        return LocationUtils.isMockLocationEnabled(context);
    }

    public boolean isGpsEnabled(Context context) {
        return LocationUtils.isGpsEnabled(context);
    }

    public boolean isWifiRestricted(Context context) {
        return settings.isWifiRestricted();
    }

    public boolean isWifiConnected(Context context) {
        return DeviceStatus.isWifiConnected(context);
    }

    public boolean isBluetoothRestricted(Context context) {
        return settings.isBluetoothRestricted();
    }

    public String getBluetoothAddress(Context context) {
        return settings.getBluetoothAddress();
    }

    public boolean isBluetoothAdapterEnabled(Context context) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, and that case is reported
        // as disabled.
        return (bluetoothAdapter != null) ? bluetoothAdapter.isEnabled() : false;
    }

    public List<String> getBluetoothDevices() {
        // Null until setBluetoothDevices has been called; BluetoothRule treats null as no
        // connected device.
        return bluetoothDevices;
    }

    public void setBluetoothDevices(List<String> devices) {
        bluetoothDevices = devices;
    }

    public boolean isHoursRestricted(Context context) {
        return settings.isHoursRestricted();
    }

    public boolean isWithinHours(Context context) {
        // Delegates to the scheduler created in the constructor; RuleBuilder only calls this when
        // hours are restricted.
        return autostartHours.isAutostartActive(context);
    }

    public long getSnoozeEndTime(Context context) {
        return SettingsUtils.getSnoozeEndTime(context);
    }
}
