/*
 * Creates table u, which holds user records, and keeps it in step with the database version.
 * createTable builds the current 23-column layout. upgradeTable adds, in order, the columns
 * introduced since older versions. ProviderUser queries the table with allColumns.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import com.talvaria.android.wunelliutilities.Logger;

import net.sqlcipher.database.SQLiteDatabase;

public class UserTable {

    public static final String tableName = "u";
    public static final String idColumn = "_id";
    /**
     * Column letters start at b, so no constant maps to a column named a.
     */
    public static final String column1 = "b";
    public static final String column2 = "c";
    public static final String column3 = "d";
    public static final String column4 = "e";
    public static final String column5 = "f";
    public static final String column6 = "g";
    public static final String column7 = "h";
    public static final String column8 = "i";
    public static final String column9 = "j";
    public static final String column10 = "k";
    public static final String column11 = "l";
    public static final String column12 = "m";
    public static final String column13 = "n";
    public static final String column14 = "o";
    public static final String accessGuidColumn = "p";
    public static final String adnaPostThresholdColumn = "q";
    public static final String clientNameColumn = "r";
    public static final String column17 = "s";
    public static final String column18 = "t";
    public static final String column19 = "u";
    public static final String column20 = "v";
    public static final String column21 = "w";

    /**
     * This order sets the cursor column positions in ProviderUser queries. Code that reads columns
     * by index depends on it, and inserting a column in the middle shifts every later index.
     */
    public static final String[] allColumns = {idColumn, column1, column2, column3, column4,
            column5, column6, column7, column8, column9, column10, column11, column12, column13, column14,
            accessGuidColumn, adnaPostThresholdColumn, clientNameColumn, column17, column18, column19, column20, column21};
    /**
     * This is the same array object as allColumns, not a copy, so a change to an element is seen
     * through both names.
     */
    public static final String[] ALL_COLUMNS = allColumns;

    public static void createTable(SQLiteDatabase database) {
        // Column i defaults to 0, and ProviderUser treats the row whose i equals 1 as the active
        // user, so newly inserted users start inactive.
        database.execSQL("create table " + tableName + "(" +
                idColumn + " integer primary key autoincrement, " +
                column1 + " text not null, " +
                column2 + " text, " +
                column3 + " text, " +
                column4 + " integer, " +
                column5 + " text, " +
                column6 + " text, " +
                column7 + " text, " +
                column8 + " integer default 0, " +
                column9 + " integer default 1, " +
                column10 + " integer, " +
                column11 + " text default '', " +
                column12 + " text default '', " +
                column13 + " text default '', " +
                column14 + " integer default 0, " +
                accessGuidColumn + " text default '', " +
                adnaPostThresholdColumn + " integer default 0, " +
                clientNameColumn + " text, " +
                column17 + " integer not null default 0, " +
                column18 + " integer, " +
                column19 + " text, " +
                column20 + " text, " +
                column21 + " text " +
                ");");

    }

    public static void upgradeTable(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
        // The steps are separate if blocks, not else-if, so they stack. A database at version 6
        // runs all five steps in order. One at version 13 runs only the last two, adding s, t, u
        // and v, then w.
        if (oldVersion < 7) {
            Logger.logInfo(context, "TableHelperUser.onUpgrade",
                    "Updating table, adding COL_ACCESS_GUID column");
            // Existing rows get an empty string in column p through the default.
            database.execSQL("alter table " + tableName + " add column " + accessGuidColumn + " text default ''");
        }
        if (oldVersion < 12) {
            Logger.logInfo(context, "TableHelperUser.onUpgrade",
                    "Updating table, adding COL_ADNA_POST_THRESHOLD column");
            database.execSQL("alter table " + tableName + " add column " + adnaPostThresholdColumn + " integer default 0");
        }
        if(oldVersion < 13){
            Logger.logInfo(context, "TableHelperUser.onUpgrade",
                    "Updating table, adding COL_CLIENT_NAME column");
            database.execSQL("alter table " + tableName + " add column " + clientNameColumn + " text");
        }
        if(oldVersion < 14) {
            Logger.logInfo(context, "TableHelperUser.onUpgrade",
                    "Adding three columns.");
            // SQLite needs a default when a NOT NULL column is added, which is why s gets default
            // 0. Columns t to w allow null, so existing rows get null in them.
            database.execSQL("alter table " + tableName + " add column " + column17 + " integer not null default 0");
            database.execSQL("alter table " + tableName + " add column " + column18 + " integer null");
            database.execSQL("alter table " + tableName + " add column " + column19 + " text null");
            database.execSQL("alter table " + tableName + " add column " + column20 + " text null");

        }
        if(oldVersion < 15) {
            Logger.logInfo(context, "TableHelperUser.onUpgrade",
                    "Adding one column.");
            database.execSQL("alter table " + tableName + " add column " + column21 + " text null");
        }
    }
}
