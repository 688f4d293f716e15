/*
 * Declares and creates SQLite table e and migrates older databases: createTable builds the full
 * table including column f, and onUpgrade adds f to tables created before version 6, logging the
 * change first.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import com.talvaria.android.wunelliutilities.Logger;

import net.sqlcipher.database.SQLiteDatabase;

public class DocumentsTableHelper
{
    public static final String TABLE_NAME = "e";
    public static final String ID_COLUMN = "_id";
    public static final String COLUMN_A = "a";
    public static final String COLUMN_B = "b";
    public static final String COLUMN_C = "c";
    public static final String COLUMN_D = "d";
    public static final String COLUMN_E = "e";
    public static final String COLUMN_F = "f";

    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D, COLUMN_E, COLUMN_F};

    public static void createTable(SQLiteDatabase db)
    {
        // Columns d, e and f default to 0, so inserts may omit them.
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
                + " integer not null, "
                + COLUMN_D
                + " blob default 0, "
                + COLUMN_E
                + " integer default 0, "
                + COLUMN_F
                + " integer default 0);";

        db.execSQL(CREATE_TABLE_1);
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Only databases older than 6 lack column f; for example an upgrade from 5 adds it, while
        // one from 6 or later skips the block.
        if (oldVersion < 6)
        {
            Logger.logInfo(context, "TableHelperDocuments", "Upgrading table from version " + oldVersion + " to " + newVersion + ". Performing upgrade...");
            // SQLite only allows adding a not null column when it has a non-null default; default
            // 0 meets that and fills 0 into every existing row.
            db.execSQL("alter table " + TABLE_NAME + " add column " + COLUMN_F + " integer not null default 0");
        }
    }
}
