/*
 * Declares SQLite table oa and creates it with a single CREATE TABLE statement; onUpgrade makes no
 * change at any version.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class ReadingNoteTableHelper
{
    public static final String TABLE_NAME = "oa";
    public static final String ID_COLUMN = "_id";
    public static final String COLUMN_A = "a";
    public static final String COLUMN_B = "b";
    public static final String COLUMN_C = "c";
    public static final String COLUMN_D = "d";

    /**
     * In table order, usable as a query projection.
     */
    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D};

    public static void createTable(SQLiteDatabase db)
    {
        // Column a is a required real, b optional text, c a required integer and d required text;
        // none has a default.
        final String CREATE_TABLE_1 = "create table "
                + TABLE_NAME
                + '('
                + ID_COLUMN
                + " integer primary key autoincrement, "
                + COLUMN_A
                + " real not null, "
                + COLUMN_B
                + " text , "
                + COLUMN_C
                + " integer not null, "
                + COLUMN_D
                + " text not null"
                + ");";

        // Fails if table oa already exists.
        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {}
}
