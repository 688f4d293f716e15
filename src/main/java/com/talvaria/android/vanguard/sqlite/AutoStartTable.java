/*
 * Creates table v, which stores auto-start schedules: a user id, a days value, and start and end
 * times held as text. It can also seed the table with one row. createTable builds the table and
 * then calls insertDefaults, which reads the default schedule from app resources. upgradeTable
 * makes no changes to an existing table.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.StringResourceIds;

import net.sqlcipher.database.SQLiteDatabase;

public class AutoStartTable {
    public static final String tableName = "v";
    public static final String idColumn = "_id";
    public static final String userIdColumn = "a";
    public static final String daysColumn = "b";
    public static final String startTimeColumn = "c";
    public static final String endTimeColumn = "d";

    /**
     * The columns are listed in the same order createTable declares them, so cursor column
     * positions match the table layout.
     */
    public static final String[] allColumns = {idColumn, userIdColumn, daysColumn, startTimeColumn, endTimeColumn};

    public static void createTable(Context context, SQLiteDatabase database) {
        database.execSQL("create table " + tableName + "(" +
                idColumn + " integer primary key autoincrement, " +
                userIdColumn + " integer not null, " +
                daysColumn + " integer not null default 0, " +
                startTimeColumn + " text not null, " +
                endTimeColumn + " text not null" +
                ");");
        // Seeding happens inside createTable. Both VanguardDbHelper.onCreate and the version-21
        // upgrade step call this method, so each path gets the same default row.
        insertDefaults(context, database);
    }

    public static void upgradeTable(Context context, SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Inserts one row with user id 0, but only when both default times are non-empty and the days
     * value is above zero; otherwise the table stays empty. For example, days 3 with times 07:00
     * and 09:00 produces INSERT INTO v(a,b,c,d) VALUES (0,3,'07:00','09:00').
     */
    private static void insertDefaults(Context context, SQLiteDatabase database) {
        StringBuilder statement = new StringBuilder();
        String startTime = context.getString(StringResourceIds.autostart_default_starttime);
        String endTime = context.getString(StringResourceIds.autostart_default_endtime);
        int defaultDays = context.getResources().getInteger(IntegerRes.autostart_default_days);

        if (!startTime.isEmpty() &&
                !endTime.isEmpty() &&
                defaultDays > 0) {
            statement.append("INSERT INTO " + tableName + "(").
                    append(userIdColumn + ",").
                    append(daysColumn + ",").
                    append(startTimeColumn + ",").
                    append(endTimeColumn).
                    append(") VALUES (").
                    append("0,").
                    append(String.valueOf(defaultDays) + ",").
                    append("'" + startTime + "',").
                    append("'" + endTime + "'").
                    append(")");
            database.execSQL(statement.toString());

        }

    }

}
