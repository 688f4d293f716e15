/*
 * Declares SQLite table f and creates it with one statement; onUpgrade makes no change at any
 * version. The create statement lists columns in the order c, d, e, f, b, g, h, a, which differs
 * from ALL_COLUMNS.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class SensorReadingTableHelper
{

    public static final String TABLE_NAME = "f";
    public static final String ID_COLUMN = "_id";
    public static final String COLUMN_A = "a";
    public static final String COLUMN_B = "b";
    public static final String COLUMN_C = "c";
    public static final String COLUMN_D = "d";
    public static final String COLUMN_E = "e";
    public static final String COLUMN_F = "f";
    public static final String COLUMN_G = "g";
    public static final String COLUMN_H = "h";
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;

    /**
     * Alphabetical, not table order: a query using this projection returns columns in this order,
     * so cursor position 1 is a, whereas a select of all columns without a projection would put c
     * at position 1.
     */
    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D, COLUMN_E, COLUMN_F, COLUMN_G, COLUMN_H};

    public static void createTable(SQLiteDatabase db)
    {
        // All data columns are required and none has a default; c and d are real, f is text and
        // the rest integer.
        final String CREATE_TABLE_1 = "create table "
                + TABLE_NAME
                + '('
                + ID_COLUMN
                + " integer primary key autoincrement, "
                + COLUMN_C
                + " real not null, "
                + COLUMN_D
                + " real not null, "
                + COLUMN_E
                + " integer not null, "
                + COLUMN_F
                + " text not null, "
                + COLUMN_B
                + " integer not null, "
                + COLUMN_G
                + " integer not null, "
                + COLUMN_H
                + " integer not null, "
                + COLUMN_A
                + " integer not null "
                + ");";

        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {}
}
