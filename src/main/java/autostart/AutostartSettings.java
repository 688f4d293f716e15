/*
 * Holds the user's autostart preferences, read from the first row of the settings details content
 * provider. Callers create an instance and call load, which fills the fields and returns the same
 * object for chaining; until then every flag is false and the address is null. The getters only
 * return what the last load stored.
 */
package autostart;

import android.content.Context;
import android.database.Cursor;

import com.talvaria.android.vanguard.sqlite.ProviderSettings;

public class AutostartSettings {
    private boolean autostartEnabled;
    private boolean wifiRestricted;
    private boolean bluetoothRestricted;
    private String bluetoothAddress;
    private boolean hoursRestricted;

    public boolean isAutostartEnabled() { return autostartEnabled; }
    public boolean isWifiRestricted() { return wifiRestricted; }
    public boolean isBluetoothRestricted() { return bluetoothRestricted; }
    public String getBluetoothAddress() { return bluetoothAddress; }
    public boolean isHoursRestricted() { return hoursRestricted; }

    public AutostartSettings() {
    }

    public AutostartSettings load(Context context) {
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(ProviderSettings.settingsDetailsUri,
                getColumns(), null, null, null);
            // A null cursor or an empty result leaves the fields unchanged, so a fresh object
            // keeps its false and null defaults.
            if(cursor != null && cursor.moveToFirst()) {
                this.autostartEnabled = readFlag(cursor, "ac");
                this.wifiRestricted = readFlag(cursor, "asz");
                this.bluetoothRestricted = readFlag(cursor, "ah");
                this.bluetoothAddress = readString(cursor, "aj");
                this.hoursRestricted = readFlag(cursor, "bt");
            }
        } finally {
            // Closing in finally releases the cursor even when reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return this;
    }

    private String[] getColumns() {
        return new String[] {
            "ac",
            "asz",
            "ah",
            "aj",
            "bt"
        };
    }

    private boolean readFlag(Cursor cursor, String columnName) {
        boolean result = false;
        int iElement = cursor.getColumnIndex(columnName);
        if (iElement > -1) {
            // Only a stored value of exactly 1 counts as true; 0, 2, or a column absent from the
            // cursor all give false.
            result = cursor.getInt(iElement) == 1;
        }
        return result;
    }

    private String readString(Cursor cursor, String columnName) {
        String result = null;
        int iElement = cursor.getColumnIndex(columnName);
        // A column absent from the cursor yields null.
        if (iElement > -1) {
            result = cursor.getString(iElement);
        }
        return result;
    }
}
