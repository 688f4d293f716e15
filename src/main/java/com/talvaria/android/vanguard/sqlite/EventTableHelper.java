/*
 * Declares the layout of SQLite table j, twelve data columns plus _id, and creates it with a
 * single CREATE TABLE statement; onUpgrade leaves it unchanged at every version.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class EventTableHelper
{
    public static final String TABLE_NAME = "j";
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
     * Lists _id and a to l in table order, so a cursor from this projection reads column l at
     * position 12.
     */
    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D, COLUMN_E, COLUMN_F, COLUMN_G,
            COLUMN_H, COLUMN_I, COLUMN_J, COLUMN_K, COLUMN_L};

    public static void createTable(SQLiteDatabase db)
    {
        // Nullable columns are d, e, f, h and i; every other column is not null with no default,
        // so inserts must supply a, b, c, g, j, k and l.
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
                + " text not null, "
                + COLUMN_D
                + " integer null, "
                + COLUMN_E
                + " integer null, "
                + COLUMN_F
                + " text null, "
                + COLUMN_G
                + " integer not null, "
                + COLUMN_H
                + " integer null, "
                + COLUMN_I
                + " integer null, "
                + COLUMN_J
                + " integer not null, "
                + COLUMN_K
                + " text not null, "
                + COLUMN_L
                + " integer not null "
                + ");";

        // The statement has no if-not-exists clause, so it only succeeds on a database that lacks
        // table j.
        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {}
}
