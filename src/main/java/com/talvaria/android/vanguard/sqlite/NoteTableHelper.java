/*
 * Declares SQLite table g with _id, a required integer a and required text b, and creates it;
 * onUpgrade makes no change at any version.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class NoteTableHelper
{
    public static final String TABLE_NAME = "g";
    public static final String ID_COLUMN = "_id";
    public static final String COLUMN_A = "a";
    public static final String COLUMN_B = "b";

    /**
     * Ordered like the table, for use as a projection.
     */
    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B};

    public static void createTable(SQLiteDatabase db)
    {
        // Neither a nor b has a default, so every insert must give both.
        final String CREATE_TABLE_1 = "create table "
                + TABLE_NAME
                + '('
                + ID_COLUMN
                + " integer primary key autoincrement, "
                + COLUMN_A
                + " integer not null, "
                + COLUMN_B
                + " text not null "
                + ");";

        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {}
}
