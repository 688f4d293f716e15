/*
 * Declares SQLite table l, creates it with an index on column a, and upgrades older databases by
 * adding columns z and aa. createTable runs the table statement before the index statement, since
 * the index refers to the table. onUpgrade only acts for versions below 4; tables made by
 * createTable already contain z and aa, so fresh and upgraded tables both end up with them as
 * their last columns.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import com.talvaria.android.wunelliutilities.Logger;

import net.sqlcipher.database.SQLiteDatabase;

public class JourneyTableHelper
{
    public static final String COLUMN_S = "s";
    public static final String COLUMN_T = "t";
    public static final String COLUMN_U = "u";
    public static final String COLUMN_V = "v";
    public static final String COLUMN_W = "w";
    public static final String COLUMN_X = "x";
    public static final String COLUMN_Y = "y";
    public static final String COLUMN_Z = "z";
    public final static String COLUMN_AA = "aa";

    public static final String TABLE_NAME = "l";
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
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
    public static final String COLUMN_Q = "q";
    public static final String COLUMN_R = "r";

    /**
     * Holds _id, a to o, q to x, z and aa in create-statement order, so the projection's positions
     * match the table's column order.
     */
    public static final String[] ALL_COLUMNS = {ID_COLUMN, COLUMN_A, COLUMN_B, COLUMN_C, COLUMN_D, COLUMN_E, COLUMN_F, COLUMN_G, COLUMN_H, COLUMN_I,
            COLUMN_J, COLUMN_K, COLUMN_L, COLUMN_M, COLUMN_N, COLUMN_O, COLUMN_Q, COLUMN_R, COLUMN_S, COLUMN_T, COLUMN_U, COLUMN_V, COLUMN_W, COLUMN_X,
            COLUMN_Z, COLUMN_AA};

    public static void createTable(SQLiteDatabase db)
    {
        // Columns q, z and aa carry defaults (0, 1 and 1), so inserts may omit them; the other not
        // null columns, a, j, k, n, o and s, have no default and must be supplied. Real columns b,
        // c, e, f, h, i and l are all nullable.
        final String CREATE_TABLE_1 = "create table "
                + TABLE_NAME
                + '('
                + ID_COLUMN
                + " integer primary key autoincrement, "
                + COLUMN_A
                + " integer not null, "
                + COLUMN_B
                + " real null, "
                + COLUMN_C
                + " real null, "
                + COLUMN_D
                + " text null, "
                + COLUMN_E
                + " real null, "
                + COLUMN_F
                + " real null, "
                + COLUMN_G
                + " text null, "
                + COLUMN_H
                + " real null, "
                + COLUMN_I
                + " real null, "
                + COLUMN_J
                + " integer not null, "
                + COLUMN_K
                + " integer not null, "
                + COLUMN_L
                + " real null, "
                + COLUMN_M
                + " integer null, "
                + COLUMN_N
                + " integer not null, "
                + COLUMN_O
                + " integer not null, "
                + COLUMN_Q
                + " integer not null default 0, "
                + COLUMN_R
                + " integer null ,"
                + COLUMN_S
                + " integer not null ,"
                + COLUMN_T
                + " text null, "
                + COLUMN_U
                + " text null, "
                + COLUMN_V
                + " text null ,"
                + COLUMN_W
                + " integer null ,"
                + COLUMN_X
                + " text null, "
                + COLUMN_Z
                + " integer not null default 1,"
                + COLUMN_AA + " integer not null default 1);";

        db.execSQL(CREATE_TABLE_1);
        // The index on a lets queries that filter or sort by column a avoid a full table scan; its
        // fixed name means this call also fails if the index exists already.
        db.execSQL("create index idx_journeys_a on " + TABLE_NAME + '(' + COLUMN_A + ')');
    }

    public static void onUpgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Example: upgrading from 3 adds both columns; from 4 or later the block is skipped
        // because createTable already includes them.
        if (oldVersion < 4)
        {
            Logger.logInfo(context, "TableHelperJourneys", "Upgrading table from version " + oldVersion + " to " + newVersion + ". Performing upgrade...");
            // SQLite adds one column per ALTER TABLE statement, so z and aa need separate calls;
            // default 1 satisfies the not null rule and sets 1 in every existing row.
            db.execSQL("alter table " + TABLE_NAME + " add column " + COLUMN_Z + " integer not null default 1");
            db.execSQL("alter table " + TABLE_NAME + " add column " + COLUMN_AA + " integer not null default 1");
        }
    }
}
