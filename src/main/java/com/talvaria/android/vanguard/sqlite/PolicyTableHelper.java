/*
 * Declares SQLite table o with _id, b, p, q and r, creates it, and on upgrade from a version below
 * 9 drops and recreates it, which discards every stored row.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import com.talvaria.android.wunelliutilities.Logger;

import net.sqlcipher.database.SQLiteDatabase;

public class PolicyTableHelper
{
    public static final String TABLE_NAME = "o";
    public static final String ID_COLUMN = "_id";
    public static final String COLUMN_B = "b";
    public static final String COLUMN_P = "p";
    public static final String COLUMN_Q = "q";
    public static final String COLUMN_R = "r";

    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_B, COLUMN_P, COLUMN_Q, COLUMN_R};

    public static void createTable(SQLiteDatabase db)
    {
        // Only b and p are required; q and r are optional text.
        final String CREATE_TABLE_1 = "create table "
                + TABLE_NAME
                + '('
                + ID_COLUMN
                + " integer primary key autoincrement, "
                + COLUMN_B
                + " text not null, "
                + COLUMN_P
                + " integer not null, "
                + COLUMN_Q
                + " text , "
                + COLUMN_R
                + " text "
                + ");";

        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Example: from 8 the table is rebuilt; from 9 on it is kept.
        if (oldVersion < 9)
        {
            Logger.logInfo(context, "TableHelperPolicy.onUpgrade", "Dropping table and re-adding.");
            // Plain DROP TABLE without IF EXISTS, so an older database that lacks table o makes
            // this statement fail.
            db.execSQL("drop table " + TABLE_NAME);
            // This statement repeats the text of createTable, so any schema change must be made in
            // both places for fresh and upgraded databases to match.
            db.execSQL("create table "
                    + TABLE_NAME
                    + '('
                    + ID_COLUMN
                    + " integer primary key autoincrement, "
                    + COLUMN_B
                    + " text not null, "
                    + COLUMN_P
                    + " integer not null, "
                    + COLUMN_Q
                    + " text , "
                    + COLUMN_R
                    + " text "
                    + ");");
        }
    }
}
