/*
 * Declares the layout of SQLite table n and creates it with one CREATE TABLE statement; onUpgrade
 * makes no change at any version.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class CountTableHelper
{
    public static final String TABLE_NAME = "n";
    public static final String ID_COLUMN = "_id";
    public static final String COLUMN_A = "a";
    public static final String COLUMN_B = "b";
    public static final String COLUMN_C = "c";
    public static final String COLUMN_D = "d";

    /**
     * Same order as the table, suitable as a query projection.
     */
    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D};

    public static void createTable(SQLiteDatabase db)
    {
        // Columns a, b and c accept null, but d is not null with no default, so every insert must
        // give a value for d or SQLite rejects the row.
        final String CREATE_TABLE_1 = "create table "
                + TABLE_NAME
                + '('
                + ID_COLUMN
                + " integer primary key autoincrement, "
                + COLUMN_A
                + " integer null, "
                + COLUMN_B
                + " integer null, "
                + COLUMN_C
                + " integer null, "
                + COLUMN_D
                + " integer not null "
                + ");";

        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {}
}
