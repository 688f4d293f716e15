/*
 * Creates table aa, whose rows hold two integers (a and c) and a real value (b), all required.
 * ProviderSubScores reads and writes this table, and VanguardDbHelper creates it in onCreate.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

public class SubScoresTable {

        public static final String tableName = "aa";
        public static final String idColumn = "_id";
        public static final String columnA = "a";
        public static final String columnB = "b";
        public static final String columnC = "c";


        /**
         * This array leaves out _id, so cursors returned by ProviderSubScores contain only columns
         * a, b and c.
         */
        public static final String[] allColumns = {columnA, columnB, columnC};


        public static void createTable(SQLiteDatabase database) {
            database.execSQL("create table " + tableName + "(" +
                    idColumn + " integer primary key autoincrement, " +
                    columnA + " integer not null, " +
                    columnB + " real not null, " +
                    columnC + " integer not null " +
                    ");");

        }

        public static void upgradeTable(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
        }
}
