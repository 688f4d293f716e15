/*
 * Declares the layout of SQLite table q and creates it; onUpgrade makes no change at any version.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class ItemTableHelper
{
    public final static String TABLE_NAME = "q";
    public final static String ID_COLUMN = "_id";
    public final static String COLUMN_A = "a";
    public final static String COLUMN_B = "b";
    public final static String COLUMN_C = "c";
    public final static String COLUMN_D = "d";
    public final static String COLUMN_E = "e";
    public final static String COLUMN_F = "f";

    /**
     * Same order as the create statement, _id then a to f, for use as a query projection.
     */
    public final static String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D, COLUMN_E, COLUMN_F};

    public static void createTable(SQLiteDatabase db)
    {
        // Every data column is not null with no default, so each insert must give text for a and d
        // and integers for b, c, e and f; the comma placed after a space in the e and f pieces
        // still yields valid SQL.
        final String CREATE_TABLE_1 = "create table "
                + TABLE_NAME
                + '('
                + ID_COLUMN
                + " integer primary key autoincrement, "
                + COLUMN_A
                + " text not null, "
                + COLUMN_B
                + " integer not null, "
                + COLUMN_C
                + " integer not null, "
                + COLUMN_D
                + " text not null, "
                + COLUMN_E
                + " integer not null ,"
                + COLUMN_F
                + " integer not null "
                + ");";

        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {}
}
