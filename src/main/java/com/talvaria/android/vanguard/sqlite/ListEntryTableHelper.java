/*
 * Declares SQLite table m with _id and columns a to h and creates it with one CREATE TABLE
 * statement; onUpgrade makes no change at any version.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class ListEntryTableHelper
{
    public static final String TABLE_NAME = "m";
    public static final String ID_COLUMN = "_id";
    public static final String COLUMN_A = "a";
    public static final String COLUMN_B = "b";
    public static final String COLUMN_C = "c";
    public static final String COLUMN_D = "d";
    public static final String COLUMN_E = "e";
    public static final String COLUMN_F = "f";
    public static final String COLUMN_G = "g";
    public static final String COLUMN_H = "h";

    /**
     * In table order, so position 8 of a cursor using this projection is column h.
     */
    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D, COLUMN_E, COLUMN_F, COLUMN_G, COLUMN_H};

    public static void createTable(SQLiteDatabase db)
    {
        // Columns d and h may be null; b is text and f real, both required, and a, c, e and g are
        // required integers, none with a default.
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
                + " real not null, "
                + COLUMN_G
                + " integer not null, "
                + COLUMN_H
                + " integer"
                + ");";

        // Fails if table m already exists, since the statement has no if-not-exists clause.
        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {}
}
