/*
 * Holds the column names of the table named by tableName and creates it with an autoincrement
 * idColumn and three NOT NULL columns; no row is seeded, and onUpgrade changes nothing for any
 * version.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;
import android.provider.BaseColumns;

import net.sqlcipher.database.SQLiteDatabase;

public class SimpleTableHelper {

	public static final String tableName = "y";

	public static final String idColumn = BaseColumns._ID;

	public static final String columnA = "a";
	public static final String columnB = "b";
	public static final String columnC = "c";

	/**
	 * Unlike SettingsTableHelper.columnNames this leaves out idColumn, and ALL_COLUMNS refers to
	 * this same array object, not a copy.
	 */
	public static final String[] columnNames = { columnA, columnB, columnC };
	public static final String[] ALL_COLUMNS = columnNames;

	public static void createTable(SQLiteDatabase db) {
		String sql = "create table " + tableName + "(" 
				+ idColumn + " integer primary key autoincrement, "

				+ columnA + " integer not null, " 
				+ columnB + " real not null, "
				+ columnC + " integer not null "

				+ ");";

		db.execSQL(sql);
	}

	public static void onUpgrade(Context context, SQLiteDatabase db,
			int oldVersion, int newVersion) {
	}

}
