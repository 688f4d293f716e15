/*
 * Creates table a, which has twelve data columns plus _id, and adds an index on column f. It also
 * migrates databases older than version 5. VanguardDbHelper calls createTable for new databases
 * and calls upgradeTable on every upgrade, but upgradeTable acts only when the stored version is
 * below 5.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import com.talvaria.android.wunelliutilities.Logger;

import net.sqlcipher.database.SQLiteDatabase;

public class BadgesTable {

    public static final String tableName = "a";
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
    public static final String column11 = "k";
    public static final String column12 = "l";

    /**
     * This array lists the columns in a-to-l order, but createTable declares b before a. A query
     * that passes this array gets its columns in the array's order, not the table's physical
     * order.
     */
    public static final String[] allColumns = {idColumn, column1, column2, column3, column4, column5,
            column6, column7, column8, column9, column10, column11, column12};


    public static void createTable(SQLiteDatabase database) {
        database.execSQL("create table " + tableName + "(" +
                idColumn + " integer primary key autoincrement, " +
                column2 + " integer null, " +
                column1 + " integer not null, " +
                column3 + " real not null default 0, " +
                column4 + " text not null, " +
                column5 + " text, " +
                column6 + " integer," +
                column7 + " integer," +
                column8 + " integer default 0," +
                column9 + " integer default 0," +
                column10 + " integer default 1," +
                column11 + " integer not null, " +
                column12 + " integer not null" +
                ");");

        // The index covers column f, so lookups and sorts on that column avoid a full table scan.
        database.execSQL("create index idx_badges_f on " + tableName + "(" + column6 + ")");

    }

    public static void upgradeTable(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
        // Adds column l as integer not null default 0. SQLite requires a non-null default when a
        // NOT NULL column is added, so every existing row gets 0. The same step sets column bk to
        // 0 in every row of table r, so table r must already exist with that column when this
        // runs.
        if (oldVersion < 5) {
            Logger.logInfo(context, "TableHelperBadges","Upgrading table from version " + oldVersion + " to " + newVersion + ". Performing upgrade...");
            String alterBadges = "alter table " + tableName + " add column " + column12 + " integer not null default 0";
            database.execSQL(alterBadges);
            String alterReminders = "update r set bk = 0";
            database.execSQL(alterReminders);
        }
    }
}
