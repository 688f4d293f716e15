/*
 * Declares the layout of SQLite table mc and creates it: createTable joins the name constants into
 * one CREATE TABLE statement and runs it, while onUpgrade leaves the table unchanged at every
 * version.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class ChatMessageTableHelper
{
    public static final String TABLE_NAME = "mc";
    public static final String ID_COLUMN = "_id";
    public static final String COLUMN_A = "a";
    public static final String COLUMN_B = "b";
    public static final String COLUMN_C = "c";
    public static final String COLUMN_D = "d";

    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D};

    public static void createTable(SQLiteDatabase db)
    {
        // Column d is the only one without not null, so rows may leave it empty; _id is filled in
        // by SQLite when omitted.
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
                + " text not null, "
                + COLUMN_D
                + " text"
                + ");";

        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {}
}
