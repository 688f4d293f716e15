/*
 * Creates table t with one required integer column, a, and five nullable integer columns, b to f.
 * No rows are seeded, and upgradeTable leaves an existing table unchanged.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

    public class FlagsTable {

        public static final String tableName = "t";
        public static final String idColumn = "_id";
        public static final String valueColumn = "a";
        public static final String column1 = "b";
        public static final String column2 = "c";
        public static final String column3 = "d";
        public static final String column4 = "e";
        public static final String column5 = "f";

        /**
         * _id comes first, so a cursor queried with this projection can back Android cursor
         * adapters, which look for a column named _id.
         */
        public static final String[] allColumns = {idColumn, valueColumn, column1,
                column2, column3, column4, column5};


        public static void createTable(SQLiteDatabase database) {
            // Only column a is not null, so every insert must supply it. Columns b to f are null
            // when omitted.
            database.execSQL("create table " + tableName + "(" +
                    idColumn + " integer primary key autoincrement, " +
                    valueColumn + " integer not null, " +
                    column1 + " integer null, " +
                    column2 + " integer null, " +
                    column3 + " integer null, " +
                    column4 + " integer null, " +
                    column5 + " integer null" +
                    ");");

        }

        public static void upgradeTable(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
        }
    }
