/*
 * Declares SQLite table ab with _id and twelve data columns, and creates it with one statement;
 * onUpgrade makes no change at any version.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class RecordTableHelper
{
    public static final String TABLE_NAME = "ab";
    public static final String ID_COLUMN = "_id";
    public static final String COLUMN_A = "a";
    public static final String COLUMN_B = "b";
    public static final String COLUMN_C = "c";
    public static final String COLUMN_D = "d";
    public static final String COLUMN_E = "e";
    public static final String COLUMN_F = "f";
    public static final String COLUMN_G = "g";
    public static final String COLUMN_H = "h";
    public static final String COLUMN_I = "i";
    public static final String COLUMN_J = "j";
    public static final String COLUMN_K = "k";
    public static final String COLUMN_L = "l";

    /**
     * Lists _id then a to l in the order of the create statement, so cursor position 12 under this
     * projection is column l.
     */
    public static final String[] ALL_COLUMNS_ARRAY = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D, COLUMN_E, COLUMN_F, COLUMN_G,
            COLUMN_H, COLUMN_I, COLUMN_J, COLUMN_K, COLUMN_L};
    /**
     * Points at the same array object as ALL_COLUMNS_ARRAY, not a copy, so a change to an element
     * through either name shows through the other.
     */
    public static final String[] ALL_COLUMNS = ALL_COLUMNS_ARRAY;

    public static void createTable(SQLiteDatabase db)
    {
        // Only d accepts null; every other data column is required with no default. Column k is
        // declared float, which SQLite stores with real affinity.
        final String CREATE_TABLE_1 = "create table "
                + TABLE_NAME
                + '('
                + ID_COLUMN
                + " integer primary key autoincrement, "
                + COLUMN_A
                + " integer not null, "
                + COLUMN_B
                + " integer not null, "
                + COLUMN_C
                + " integer not null, "
                + COLUMN_D
                + " integer null, "
                + COLUMN_E
                + " integer not null, "
                + COLUMN_F
                + " integer not null, "
                + COLUMN_G
                + " text not null, "
                + COLUMN_H
                + " integer not null, "
                + COLUMN_I
                + " integer not null, "
                + COLUMN_J
                + " text not null, "
                + COLUMN_K
                + " float not null, "
                + COLUMN_L + " integer not null "
                + ");";

        // No if-not-exists clause, so this only succeeds when table ab is absent.
        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {}
}
