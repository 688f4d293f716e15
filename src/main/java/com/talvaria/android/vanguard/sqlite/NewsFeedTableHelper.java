/*
 * Declares SQLite table z, creates it, and upgrades older databases by adding columns n and o in
 * two independent steps. createTable already includes both columns, so only databases from before
 * version 16 or 19 take the alter path. Each step logs through Logger before running its ALTER
 * TABLE.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import com.talvaria.android.wunelliutilities.Logger;

import net.sqlcipher.database.SQLiteDatabase;

public class NewsFeedTableHelper
{
    public static final String TABLE_NAME = "z";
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
    public static final String COLUMN_O = "o";

    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D, COLUMN_E, COLUMN_F, COLUMN_G, COLUMN_H, COLUMN_I,
            COLUMN_J, COLUMN_K, COLUMN_L, COLUMN_M, COLUMN_N, COLUMN_O};

    public static void createTable(SQLiteDatabase db)
    {
        // Columns c to f, n and o accept null; a, b and g to m are required integers with no
        // default.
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
                + " text null, "
                + COLUMN_D
                + " text null, "
                + COLUMN_E
                + " integer null, "
                + COLUMN_F
                + " integer null, "
                + COLUMN_G
                + " integer not null, "
                + COLUMN_H
                + " integer not null, "
                + COLUMN_I
                + " integer not null, "
                + COLUMN_J
                + " integer not null ,"
                + COLUMN_K
                + " integer not null ,"
                + COLUMN_L
                + " integer not null ,"
                + COLUMN_M
                + " integer not null, "
                + COLUMN_N
                + " integer null, "
                + COLUMN_O
                + " integer null"
                + ");";

        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // The checks are separate ifs, not else-if, so a database at 15 gets n and then o, one at
        // 16 to 18 gets only o, and 19 or later gets neither.
        if (oldVersion < 16)
        {
            Logger.logInfo(context, "TableHelperNewsFeed.onUpgrade", "Updating table, adding column");
            // Column n is nullable, so existing rows simply hold null in it and no default is
            // required.
            db.execSQL("alter table " + TABLE_NAME + " add column " + COLUMN_N + " integer null");
        }

        // Runs after the n step, so on a two-step upgrade o is added after n, matching the order
        // in createTable.
        if(oldVersion < 19)
        {
            Logger.logInfo(context, "TableHelperNewsFeed.onUpgrade", "Updating table, adding column contextual id");
            // Like n, column o is nullable and old rows receive null.
            db.execSQL("alter table " + TABLE_NAME + " add column " + COLUMN_O + " integer null");
        }
    }
}
