/*
 * Creates table b with an integer column a and text columns b, c and d, all required.
 * VanguardDbHelper creates it in onCreate. Table b is also one of the tables dropped and rebuilt
 * when upgrading from before version 2.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class NotesTable {

    public static final String tableName = "b";
    public static final String idColumn = "_id";
    public static final String column1 = "a";
    public static final String column2 = "b";
    public static final String column3 = "c";
    public static final String column4 = "d";

    public static final String[] allColumns = {idColumn, column1, column2,
            column3, column4};


    public static void createTable(SQLiteDatabase database) {
        // All four data columns are not null and have no defaults, so an insert that leaves out
        // any of them fails.
        database.execSQL("create table " + tableName + "(" +
                idColumn + " integer primary key autoincrement, " +
                column1 + " integer not null, " +
                column2 + " text not null, " +
                column3 + " text not null, " +
                column4 + " text not null" +
                ");");

    }

    public static void upgradeTable(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
