/*
 * Finds a nickname for this device and saves it to DeviceStore. It first tries the display name of
 * the user's own contact profile, which needs Android 4.0 or later and both read permissions. It
 * falls back to the Bluetooth adapter's name when that gives nothing or throws. The task fails
 * only when neither source gives a non-empty name.
 */
package com.talvaria.android.vanguard.setup;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;

import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.wunelliutilities.StringUtils;

class SetDeviceNameTask extends SetupTask {
    private Context context;
    private SetupCallback2 listener;

    public SetDeviceNameTask(Context context, SetupCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("NewApi")
    @Override
    protected SetupResult doInBackground(Void... params) {
        SetupResult lookupResult = null;
        String nickname = null;
        if (hasProfilePermissions()) {
            // Permissions to read the profile are granted (Android 4.0+ only)
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(ContactsContract.Profile.CONTENT_URI, null, null, null, null);
                // A name is taken only when the profile query holds exactly one row; zero or
                // several rows leave nickname null and lead to the Bluetooth fallback.
                if (cursor.moveToFirst() && cursor.getCount() == 1) {
                    nickname = cursor.getString(cursor.getColumnIndex("display_name"));
                }
            } catch (Exception ex) {
                // Any exception is caught here, including a null cursor failing on moveToFirst.
                // lookupResult then serves only as the flag that forces the fallback, because the
                // final result is built again below.
                lookupResult = SetupResult.ofError();
                lookupResult.setError(ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (lookupResult != null || StringUtils.isNullOrEmpty(nickname)){
            // No profile name could be read, fall back to the Bluetooth adapter name
            nickname = getBluetoothName();
        }

        SetupResult result;
        if (StringUtils.isNullOrEmpty(nickname)) {
            result = SetupResult.ofError();
        } else {
            DeviceStore.saveNickname(this.context, nickname);
            result = SetupResult.ofOk();
        }
        return result;
    }

    /**
     * Returns false below API 14 without asking the PackageManager; otherwise both READ_PROFILE
     * and READ_CONTACTS must be granted.
     */
    private boolean hasProfilePermissions() {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            PackageManager pm = this.context.getPackageManager();
            String packageName = context.getPackageName();
            result = pm.checkPermission("android.permission.READ_PROFILE", packageName) == PackageManager.PERMISSION_GRANTED
                    && pm.checkPermission("android.permission.READ_CONTACTS", packageName) == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    private String getBluetoothName() {
        String result = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth, and the task then ends in
        // error unless a profile name was found.
        if (adapter != null) {
            result = adapter.getName();
        }
        return result;
    }

    @Override
    protected void onPostExecute(SetupResult result) {
        listener.onTaskComplete(this, result);
    }

    @Override
    public String getTaskName() {
        return "SetDeviceName";
    }
}
