/*
 * Declares SQLite table mb, creates it, and on upgrade from version 17 or below adds the nullable
 * integer column i when the table lacks it. The upgrade inspects the live table through a cursor
 * before altering it, so it adds i only to tables that do not already have it, whichever layout
 * created them.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import com.talvaria.android.wunelliutilities.Logger;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class LeagueUserTableHelper
{
    public static final String TABLE_NAME = "mb";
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

    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D, COLUMN_E, COLUMN_F, COLUMN_G, COLUMN_H, COLUMN_I};

    public static void createTable(SQLiteDatabase db)
    {
        // Columns d, h and i have neither not null nor a default, so they hold null when an insert
        // omits them.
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
                + " integer, "
                + COLUMN_I
                + " integer"
                + ");";

        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion)
    {
        if (oldVersion <= 17)
        {
            // A query with a null projection returns every column, and its column names are known
            // even when the table has no rows.
            Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);

            if (cursor != null)
            {
                // Only add the column when the table does not have it yet
                int index = cursor.getColumnIndex(COLUMN_I);
                // Only the column index is needed, so the cursor is closed right away, before the
                // table is altered.
                cursor.close();

                // getColumnIndex gives -1 for a missing column; adding i when it already exists
                // would make SQLite reject the duplicate column.
                if (index == -1)
                {
                    Logger.logInfo(context, "TableHelperLeagueUser", "Upgrading table from version " + oldVersion + " to " + newVersion + ". Performing upgrade...");
                    db.execSQL("alter table " + TABLE_NAME + " add column " + COLUMN_I + " integer");
                }
            }
        }
    }
}
