/*
 * Creates table d, which holds one row describing the device: a derived identifier, manufacturer,
 * model, OS release and build id, plus more text and integer columns. createTable builds the table
 * and immediately inserts that row through insertDefaultRow, which gets its identifier from
 * deriveDeviceUuid. upgradeTable adds column j for databases older than version 3.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.talvaria.android.wunelliutilities.Logger;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;

public class DevicesTable {

    public static final String tableName = "d";
    public static final String idColumn = "_id";
    public static final String column1 = "a";
    public static final String column2 = "b";
    public static final String column3 = "c";
    public static final String column4 = "d";
    public static final String column5 = "e";
    public static final String column6 = "f";
    public static final String column7 = "g";
    public static final String column8 = "h";
    public static final String column9 = "i";
    public static final String column10 = "j";

    public static final String[] allColumns = {idColumn, column1, column2,
            column3, column4, column5, column6, column7, column8, column9, column10};

    public static void createTable(Context context, SQLiteDatabase database) {
        database.execSQL("create table " + tableName + "(" +
                idColumn + " integer primary key autoincrement, " +
                column1 + " text not null, " +
                column2 + " text not null, " +
                column3 + " text not null, " +
                column4 + " text not null, " +
                column5 + " text not null, " +
                column6 + " text null, " +
                column7 + " text null, " +
                column8 + " integer not null, " +
                column9 + " integer not null, " +
                column10 + " text null" +
                ");");

        // The table must exist before this insert. The seeded row takes the first autoincrement
        // id, which is 1 in a new table.
        insertDefaultRow(context, database);
    }

    public static void upgradeTable(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 3) {
            Logger.logInfo(context, "TableHelperDevices.onUpgrade",
                    "Updating table, adding LOCALE column");
            // Column j allows null, so rows that already exist get null in it.
            database.execSQL("alter table " + tableName + " add column " + column10 + " text null");
        }
    }

    /**
     * Each value is built as a quoted SQL literal followed by a comma. Build fields pass through
     * String.valueOf, so a null field becomes the text null. Single quotes are doubled, so a model
     * named O'Neil becomes 'O''Neil'. Columns f and g get empty strings, h and i get 0, and j
     * stays null.
     */
    private static void insertDefaultRow(Context context, SQLiteDatabase database) {
        // The identifier contains only hex digits and hyphens, plus an optional -T or -R suffix.
        // That is why it is quoted without doubling any quotes.
        String deviceUuid = "'" + deriveDeviceUuid(context) + "',";
        String make = "'" + String.valueOf(Build.MANUFACTURER).replace("'", "''") + "',";
        String model = "'" + String.valueOf(Build.MODEL).replace("'", "''") + "',";
        String osVersion = "'" + String.valueOf(Build.VERSION.RELEASE).replace("'", "''") + "',";
        String build = "'" + String.valueOf(Build.ID).replace("'", "''") + "',";

        database.execSQL("INSERT INTO " + tableName + "(a,b,c,d,e,f,g,h,i) " +
                "VALUES (" + deviceUuid + make + model + osVersion + build + "'','',0,0)");

    }

    /**
     * Uses the first usable source. The ANDROID_ID secure setting is used when it is non-null and
     * differs from the one value compared below; otherwise the telephony device id is tried;
     * otherwise a random UUID is used. UUID.nameUUIDFromBytes hashes its input, so the same source
     * always yields the same UUID. The -T suffix marks a telephony-based value, and -R marks a
     * random one that differs on every call.
     */
    private static String deriveDeviceUuid(Context context) {
        String savUuid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String deviceUuid;
        try {
            if (savUuid != null && !savUuid.equals("9774d56d682e549c")) {
                deviceUuid = UUID.nameUUIDFromBytes(savUuid.getBytes("utf8")).toString();
            } else {
                final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                final String tmDevice = tm.getDeviceId();
                if (tmDevice != null) {
                    deviceUuid = UUID.nameUUIDFromBytes(tmDevice.getBytes("utf8")).toString() + "-T";
                } else {
                    UUID randomUuid = UUID.randomUUID();
                    deviceUuid = randomUuid.toString() + "-R";
                }
            }
        } catch (UnsupportedEncodingException e) {
            UUID randomUuid = UUID.randomUUID();
            deviceUuid = randomUuid.toString() + "-R";
        }
        return deviceUuid;
    }

}
