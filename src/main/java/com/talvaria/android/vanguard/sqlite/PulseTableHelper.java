/*
 * Declares SQLite table p with _id and eighteen data columns, creates it with an index on column
 * a, and leaves it unchanged on upgrade. The table statement runs before the index statement,
 * because the index needs the table to exist.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class PulseTableHelper
{
    public static final String TABLE_NAME = "p";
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
    public static final String COLUMN_P = "p";
    public static final String COLUMN_Q = "q";
    public static final String COLUMN_T = "t";

    /**
     * Follows table order and jumps from q to t, since the table has no r or s column; position 18
     * is t.
     */
    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D, COLUMN_E, COLUMN_F, COLUMN_G, COLUMN_H, COLUMN_I,
            COLUMN_J, COLUMN_K, COLUMN_L, COLUMN_M, COLUMN_N, COLUMN_O, COLUMN_P, COLUMN_Q, COLUMN_T};

    public static void createTable(SQLiteDatabase db)
    {
        // Columns k to q default to -1 and may be omitted on insert; the quoted '-1' is turned
        // into the integer -1 by SQLite's integer affinity. All other data columns are required
        // without a default. Types: e, f and t are text; b, c, g and h real; the rest integer.
        final String CREATE_TABLE_1 = "create table "
                + TABLE_NAME
                + '('
                + ID_COLUMN
                + " integer primary key autoincrement, "
                + COLUMN_A
                + " integer not null, "
                + COLUMN_B
                + " real not null, "
                + COLUMN_C
                + " real not null, "
                + COLUMN_D
                + " integer not null, "
                + COLUMN_E
                + " text not null, "
                + COLUMN_F
                + " text not null, "
                + COLUMN_G
                + " real not null, "
                + COLUMN_H
                + " real not null, "
                + COLUMN_I
                + " integer not null, "
                + COLUMN_J
                + " integer not null, "
                + COLUMN_K
                + " integer not null default '-1', "
                + COLUMN_L
                + " integer not null default '-1', "
                + COLUMN_M
                + " integer not null default '-1', "
                + COLUMN_N
                + " integer not null default '-1', "
                + COLUMN_O
                + " integer not null default '-1', "
                + COLUMN_P
                + " integer not null default '-1', "
                + COLUMN_Q
                + " integer not null default '-1', "
                + COLUMN_T
                + " text not null "
                + ");";

        db.execSQL(CREATE_TABLE_1);
        // The index on a lets lookups and ordering by a avoid scanning every row; like the table,
        // it fails if created a second time under the same name.
        db.execSQL("create index idx_pulses_a on " + TABLE_NAME + '(' + COLUMN_A + ')');
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion) {}
}
