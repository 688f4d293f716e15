/*
 * Declares SQLite table ma, creates it, and rebuilds it from scratch when upgrading from a version
 * below 18; onUpgrade reuses createTable so both paths produce the same layout.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class MatchTableHelper
{
    public static final String TABLE_NAME = "ma";
    public static final String ID_COLUMN = "_id";
    public static final String COLUMN_A = "a";
    public static final String COLUMN_B = "b";
    public static final String COLUMN_C = "c";
    public static final String COLUMN_D = "d";
    public static final String COLUMN_E = "e";
    public static final String COLUMN_F = "f";
    public static final String COLUMN_G = "g";
    public static final String COLUMN_H = "h";

    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D, COLUMN_E, COLUMN_F, COLUMN_G, COLUMN_H};

    public static void createTable(SQLiteDatabase db)
    {
        // Columns d and f may be null; the rest of the data columns are required, with no
        // defaults.
        final String CREATE_TABLE_1 = "create table "
                + TABLE_NAME
                + '('
                + ID_COLUMN
                + " integer primary key autoincrement, "
                + COLUMN_A
                + " integer not null, "
                + COLUMN_B
                + " text not null, "
                + COLUMN_C
                + " integer not null, "
                + COLUMN_D
                + " text, "
                + COLUMN_E
                + " integer not null, "
                + COLUMN_F
                + " real, "
                + COLUMN_G
                + " integer not null, "
                + COLUMN_H
                + " integer not null "
                + ");";

        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Example: from 17 the table is dropped and recreated, losing every stored row; from 18
        // onward it is left untouched.
        if (oldVersion < 18)
        {
            // IF EXISTS keeps the drop from failing when an older database never had this table,
            // so createTable can always follow.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            MatchTableHelper.createTable(db);
        }
    }
}
