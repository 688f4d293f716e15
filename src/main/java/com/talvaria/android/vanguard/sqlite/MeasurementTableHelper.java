/*
 * Declares SQLite table k with _id and fourteen data columns a to n and creates it with one
 * statement; onUpgrade makes no change at any version.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class MeasurementTableHelper
{

    public static final String TABLE_NAME = "k";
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
    public static final String COLUMN_M = "m";
    public static final String COLUMN_N = "n";

    /**
     * Lists _id then a to n in table order, so cursor position 14 under this projection is column
     * n.
     */
    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D, COLUMN_E, COLUMN_F, COLUMN_G,
            COLUMN_H, COLUMN_I, COLUMN_J, COLUMN_K, COLUMN_L, COLUMN_M, COLUMN_N};

    public static void createTable(SQLiteDatabase db)
    {
        // Every data column is not null and none has a default, so each insert must supply all
        // fourteen values or SQLite rejects the row. Types by column: a, e and f are text; d, g
        // and n integer; b, c and h to m real.
        final String CREATE_TABLE_1 = "create table "
                + TABLE_NAME
                + '('
                + ID_COLUMN
                + " integer primary key autoincrement, "
                + COLUMN_A
                + " text not null, "
                + COLUMN_B
                + " real not null, "
                + COLUMN_C
                + " real not null, "
                + COLUMN_D
                + " integer not null, "
                + COLUMN_E
                + " text not null, "
                + COLUMN_F
                + " text not null, "
                + COLUMN_G
                + " integer not null, "
                + COLUMN_H
                + " real not null, "
                + COLUMN_I
                + " real not null, "
                + COLUMN_J
                + " real not null, "
                + COLUMN_K
                + " real not null, "
                + COLUMN_L
                + " real not null, "
                + COLUMN_M
                + " real not null, "
                + COLUMN_N + " integer not null "
                + ");";

        // With no if-not-exists clause, this only succeeds when table k is absent.
        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {}
}
