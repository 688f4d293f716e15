/*
 * Defines the settings table named by tableName, creates it with one seeded row, and migrates
 * older copies of it. createTable runs the CREATE statement and then insertDefaults.
 * insertDefaults builds a single INSERT whose values come partly from app resources and partly
 * from fixed literals, matched to columns only by position. onUpgrade picks its steps from
 * oldVersion. Below 10 it rebuilds the table and copies the data across. From 10 up to 20 it adds
 * whichever later columns the old table lacks. The column-name constants are shared by all three
 * statements and by columnNames.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.Context;
import android.provider.BaseColumns;
import android.util.TypedValue;

import com.talvaria.android.vanguard.DimenIds;
import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.wunelliutilities.Logger;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Holds only static constants and methods and keeps no state; callers pass the Context and the
 * open database into each method.
 */
public class SettingsTableHelper {

	/**
	 * Every statement here builds its SQL by concatenating these constants, so changing a value
	 * changes the schema of newly created tables, while existing databases keep the old name.
	 */
	public static final String tableName = "r";

	/**
	 * Primary key with autoincrement; neither insertDefaults nor the copy in onUpgrade supplies
	 * it, so SQLite assigns it.
	 */
	public static final String idColumn = BaseColumns._ID;
	
	public static final String columnA = "a";
	public static final String columnB = "b";
	public static final String columnC = "c";
	public static final String columnD = "d";
	public static final String columnE = "e";
	public static final String columnF = "f";
	public static final String columnG = "g";
	public static final String columnH = "h";
	public static final String columnI = "i";
	public static final String columnJ = "j";
	public static final String columnK = "k";
	public static final String columnL = "l";
	public static final String columnM = "m";
	public static final String columnN = "n";
	public static final String columnO = "o";
	public static final String columnP = "p";
	public static final String columnQ = "q";
	public static final String columnS = "s";
	public static final String columnU = "u";
	public static final String columnV = "v";
	public static final String columnW = "w";
	public static final String columnX = "x";
	public static final String columnY = "y";
	public static final String columnZ = "z";
	public static final String bulkProcessIntervalSeconds = "aa";
	public static final String defaultJourneyId = "ab";
	public static final String useAutostart = "ac";
	public static final String columnAd = "ad";
	public static final String autostartMinSpeedMs = "af";
	public static final String autostartMinDistanceMeters = "ag";
	public static final String useBluetoothAutostart = "ah";
	public static final String columnAi = "ai";
	public static final String columnAj = "aj";
	public static final String columnAk = "ak";
	public static final String autostopMinSpeedMs = "al";
	public static final String autostopTimeSeconds = "am";
	public static final String useAutoshare = "an";
	public static final String columnAo = "ao";
	public static final String webserviceUrl = "ap";
	public static final String columnAq = "aq";
	public static final String columnAr = "ar";
	public static final String columnAsz = "asz";
	public static final String logLevel = "ax";
	public static final String columnAy = "ay";
	public static final String columnAz = "az";
	
	public static final String columnBa = "ba";
	public static final String columnBb = "bb";
	public static final String columnBc = "bc";
	public static final String columnBd = "bd";
	public static final String columnBe = "be";
	public static final String columnBf = "bf";
	public static final String dashboardUrl = "bg";
	
	public static final String eventDecelThreshold = "bh";
	public static final String eventDecelTimeSeconds = "bi";
	public static final String eventDecelDistanceMeters = "bj";
	public static final String columnBk = "bk";
	public static final String columnBl = "bl";
	public static final String dnaEnabled = "bm";
	public static final String dnaJourneyDelayHours = "bn";
	public static final String dnaNotificationHour = "bo";
	public static final String environmentName = "bp";
	public static final String useFleetTracking = "bq";
	public static final String fleetTrackingInterval = "br";
	public static final String fleetTrackingNumPulses = "bs";
	public static final String autostartDisableOutOfHours = "bt";
	public static final String columnBu = "bu";

	/**
	 * Lists idColumn first and then every other column in the same order as the CREATE statement.
	 * insertDefaults and onUpgrade build their own column lists and do not read this array.
	 */
	public static final String[] columnNames = {idColumn, columnA,
			columnB, columnC, columnD, columnE, columnF, columnG,
			columnH, columnI, columnJ, columnK, columnL, columnM,
			columnN, columnO, columnP, columnQ, columnS, columnU,
			columnV, columnW, columnX, columnY, columnZ,
			bulkProcessIntervalSeconds, defaultJourneyId,
			useAutostart, columnAd, autostartMinSpeedMs,
			autostartMinDistanceMeters, useBluetoothAutostart, columnAi,
			columnAj, columnAk, autostopMinSpeedMs, autostopTimeSeconds,
			useAutoshare, columnAo, webserviceUrl, columnAq, columnAr,
			columnAsz, logLevel, columnAy, columnAz, columnBa, columnBb,
			columnBc, columnBd, columnBe, columnBf, dashboardUrl, eventDecelThreshold,
			eventDecelTimeSeconds, eventDecelDistanceMeters, columnBk,
			columnBl, dnaEnabled, dnaJourneyDelayHours, dnaNotificationHour,
			environmentName, useFleetTracking, fleetTrackingInterval,
			fleetTrackingNumPulses, autostartDisableOutOfHours, columnBu};

	/**
	 * Creates the table and then immediately seeds one row from resources. Every column except
	 * environmentName is NOT NULL, so any insert must supply a value for each column that has
	 * no default.
	 */
	public static void createTable(Context context, SQLiteDatabase db) {
		// Every column from columnAz onward carries a DEFAULT clause or is nullable, which is what
		// lets onUpgrade's ALTER TABLE steps add the NOT NULL ones to a table that already has
		// rows.
		String sql = "create table " + tableName + "(" + idColumn
				+ " integer primary key autoincrement, "

				+ columnA + " integer not null, "
				+ columnB + " text not null, "
				+ columnC + " text not null, "
				+ columnD + " integer not null, "
				+ columnE + " integer not null, "
				+ columnF + " integer not null, "
				+ columnG + " integer not null, " 
				+ columnH + " integer not null, "
				+ columnI + " integer not null, "
				
				+ columnJ + " integer not null default 1, "
				+ columnK + " real not null default 1, "
				+ columnL + " integer not null default 1, "
				+ columnM + " integer not null default 1, "
				+ columnN + " integer not null default 1, "
				+ columnO + " integer not null, "

				+ columnP + " integer not null, "
				+ columnQ + " integer not null, "

				+ columnS + " integer not null, "

				+ columnU + " integer not null, "
				+ columnV + " integer not null, "
				+ columnW + " integer not null, "
				+ columnX + " integer not null, "
				+ columnY + " integer not null, "
				+ columnZ + " integer not null, "

				+ bulkProcessIntervalSeconds + " integer not null, "
				+ defaultJourneyId + " integer not null, "
				+ useAutostart + " integer not null, "

				+ columnAd + " integer not null, "
				
				+ autostartMinSpeedMs + " real not null, "
				+ autostartMinDistanceMeters + " integer not null, "

				+ useBluetoothAutostart + " integer not null, "

				+ columnAi + " integer not null, "
				+ columnAj + " text not null, "
				+ columnAk + " text not null, "
				+ autostopMinSpeedMs + " real not null, "
				+ autostopTimeSeconds + " integer not null, "

				+ useAutoshare + " integer not null, "
				+ columnAo + " integer not null, "

				+ webserviceUrl + " text not null, "
				+ columnAq + " text not null, "

				+ columnAr + " integer not null, "

				+ columnAsz + " integer not null default 1, "

				+ logLevel + " integer not null default 0, "

				+ columnAy + " integer not null, "
				+ columnAz + " integer not null default 0, "

				+ columnBa + " text not null default '', "
				+ columnBb + " text not null default '', "
				+ columnBc + " text not null default '', "
				+ columnBd + " text not null default '', "
				+ columnBe + " text not null default '', "
				+ columnBf + " text not null default '', "
				+ dashboardUrl + " text not null default '', "

				+ eventDecelThreshold + " real not null default 0.0, "
				+ eventDecelTimeSeconds + " integer not null default 0, "
				+ eventDecelDistanceMeters + " integer not null default 0, "
				+ columnBk + " integer not null default 0, "
				+ columnBl + " integer not null default 1, "
				+ dnaEnabled + " integer not null default 0, "
				+ dnaJourneyDelayHours + " integer not null default 0, "
				+ dnaNotificationHour + " integer not null default 12, "
				+ environmentName + " text, "
				+ useFleetTracking + " integer not null default 0, "
				+ fleetTrackingInterval + " integer not null default 60000, "
				+ fleetTrackingNumPulses + " integer not null default 100, "
				+ autostartDisableOutOfHours + " integer not null default 0, "
				+ columnBu + " integer not null default 0 "
				+ ");";

		db.execSQL(sql);

		// Seeding happens on every call, so createTable is more than a schema step: on an empty
		// database it leaves exactly one settings row, and any caller that wants only copied data
		// must remove that row itself.
		insertDefaults(context, db);
	}

	/**
	 * Builds one INSERT by concatenation. Each resource value becomes a text fragment ending in a
	 * comma, and these fragments plus fixed literals are joined in the same order as the column
	 * list. A value therefore reaches a column only by its position: the literal -1 written right
	 * after bulk_process_interval_seconds lands in defaultJourneyId because that column follows
	 * bulkProcessIntervalSeconds in the list.
	 */
	private static void insertDefaults(Context context, SQLiteDatabase db) {
		// getValue with resolveRefs true follows any resource reference to its final value.
		// getFloat on it later yields the number written into eventDecelThreshold, a real column,
		// unlike the integer resources read below.
		TypedValue decelThresholdValue = new TypedValue();
		context.getResources().getValue(DimenIds.event_decel_threshold,
				decelThresholdValue, true);

		// Concatenation turns the int from getInteger into text, so a resource value of 1 becomes
		// the fragment "1,".
		String show_imperial = context.getResources().getInteger(
				IntegerRes.show_imperial)
				+ ",";

		// The variable names follow the resource ids, not the column constants, so which column a
		// fragment fills is set only by its place in the VALUES list, not by its name.
		String score_distance_threshold_one_meters = context
				.getResources().getInteger(
						IntegerRes.score_distance_threshold_one_meters)
				+ ",";

		String score_distance_threshold_two_meters = context
				.getResources().getInteger(
						IntegerRes.score_distance_threshold_two_meters)
				+ ",";

		String score_distance_threshold_three_meters = context
				.getResources().getInteger(
						IntegerRes.score_distance_threshold_three_meters)
				+ ",";

		String minimum_journey_duration_seconds = context.getResources()
				.getInteger(IntegerRes.minimum_journey_duration_seconds) + ",";

		String minimum_journey_pulse_count = context.getResources()
				.getInteger(IntegerRes.minimum_journey_pulse_count) + ",";

		// Read with getInteger although columnK is a real column; SQLite's REAL affinity stores an
		// integer such as 5 as 5.0.
		String minimum_journey_speed_ms = context.getResources().getInteger(
				IntegerRes.minimum_journey_speed_ms)
				+ ",";

		String minimum_journey_distance_meters = context
				.getResources().getInteger(
						IntegerRes.minimum_journey_distance_meters)
				+ ",";

		String minimum_journey_accuracy_percent = context
				.getResources().getInteger(
						IntegerRes.minimum_journey_accuracy_percent)
				+ ",";

		String minimum_journey_pulse_grouping = context
				.getResources().getInteger(
						IntegerRes.minimum_journey_pulse_grouping)
				+ ",";

		String pulse_location_accuracy_meters = context
				.getResources().getInteger(
						IntegerRes.pulse_location_accuracy_meters)
				+ ",";

		String use_battery_monitoring = context.getResources().getInteger(
				IntegerRes.use_battery_monitoring)
				+ ",";

		String use_call_monitoring = context.getResources().getInteger(
				IntegerRes.use_call_monitoring)
				+ ",";

		String use_activity_monitoring = context.getResources().getInteger(
				IntegerRes.use_activity_monitoring)
				+ ",";

		String use_maps = context.getResources().getInteger(
				IntegerRes.use_maps)
				+ ",";

		String use_maps_mobile_data = context.getResources().getInteger(
				IntegerRes.use_maps_mobile_data)
				+ ",";

		String journey_upload_use_wifi_only = context.getResources()
				.getInteger(IntegerRes.journey_upload_use_wifi_only) + ",";

		String bulk_process_interval_seconds = context.getResources()
				.getInteger(IntegerRes.bulk_process_interval_seconds) + ",";

		String use_autostart = context.getResources().getInteger(
				IntegerRes.use_autostart)
				+ ",";

		// As with minimum_journey_speed_ms, an integer resource feeds a real column, here
		// autostartMinSpeedMs; autostop_min_speed_ms below does the same for autostopMinSpeedMs.
		String autostart_min_speed_ms = context.getResources().getInteger(
				IntegerRes.autostart_min_speed_ms)
				+ ",";

		String autostart_min_distance_meters = context
				.getResources().getInteger(
						IntegerRes.autostart_min_distance_meters)
				+ ",";

		String use_bluetooth_autostart = context.getResources().getInteger(
				IntegerRes.use_bluetooth_autostart)
				+ ",";

		String autostop_min_speed_ms = context.getResources().getInteger(
				IntegerRes.autostop_min_speed_ms)
				+ ",";

		String autostop_time_seconds = context.getResources().getInteger(
				IntegerRes.autostop_time_seconds)
				+ ",";

		String use_autoshare = context.getResources().getInteger(
				IntegerRes.use_autoshare)
				+ ",";

		// Text values are wrapped in single quotes so the fragment is a SQL string literal
		// followed by a comma; the integer fragments above are left bare.
		String webservice_url = "'"
				+ context.getString(StringResourceIds.webservice_url) + "',";

		// The integer is written inside quotes, but logLevel has integer affinity, so SQLite
		// converts numeric text such as '2' to the integer 2 on insert.
		String log_level = "'" + context.getResources().getInteger(IntegerRes.log_level)
				+ "',";

		String dashboard_url = "'"
				+ context.getResources().getString(StringResourceIds.dashboard_url)
				+ "',";

		// Concatenation formats the float with Float.toString, so 0.5f becomes the fragment
		// "0.5,".
		String event_decel_threshold = decelThresholdValue.getFloat() + ",";
		String event_decel_time_seconds = context.getResources().getInteger(
				IntegerRes.event_decel_time_seconds)
				+ ",";

		String event_decel_distance_meters = context.getResources()
				.getInteger(IntegerRes.event_decel_distance_meters) + ",";
		
		// These three values seed the same dna columns that onUpgrade's below-12 branch fills from
		// the same resources, so new and upgraded tables start with matching values there.
		String dna_enabled = context.getResources().getInteger(
				IntegerRes.dna_enabled)
				+ ",";
		
		String dna_journey_delay_hours = context.getResources().getInteger(
				IntegerRes.dna_journey_delay_hours)
				+ ",";
		
		String dna_notification_hour = context.getResources().getInteger(
				IntegerRes.dna_notification_hour)
				+ ",";
		
		// insertDefaults always writes text into environmentName, so a freshly created table holds
		// no null in it; only rows migrated by onUpgrade start with null.
		String environment_name = "'"
				+ context.getResources().getString(StringResourceIds.environment_name) + "',";
		
		String use_fleet_tracking = context.getResources().getInteger(
				IntegerRes.use_fleet_tracking)
				+ ",";
		
		// Overrides the 60000 DDL default with the resource value, whereas onUpgrade's below-21
		// branch relies on the DDL default, so an upgraded table holds 60000 whatever the resource
		// says.
		String fleet_tracking_interval = context.getResources().getInteger(
				IntegerRes.fleet_tracking_interval)
				+ ",";
		
		String fleet_tracking_num_pulses = context.getResources().getInteger(
				IntegerRes.fleet_tracking_num_pulses)
				+ ",";
		
		// This is the last resource-driven fragment; columnBu then receives the literal 0 that
		// closes the VALUES list.
		String autostart_disable_out_of_hours = context.getResources().getInteger(
				IntegerRes.autostart_disable_out_of_hours) + ",";
		

		// idColumn is left out so autoincrement assigns it. The final literal "0" has no trailing
		// comma, which closes the list. A new column must be added at the same position in both
		// the column list and the VALUES list, with its fragment ending in a comma; otherwise
		// every later value shifts into the wrong column.
		String sql = "INSERT INTO " + tableName + "(" + columnA + ","
				+ columnB + "," + columnC + "," + columnD + "," + columnE
				+ "," + columnF + "," + columnG + "," + columnH + "," + columnI
				+ "," + columnJ + "," + columnK + "," + columnL + "," + columnM
				+ "," + columnN + "," + columnO + "," + columnP + "," + columnQ
				+ "," + columnS + "," + columnU + "," + columnV + "," + columnW
				+ "," + columnX + "," + columnY + "," + columnZ + ","
				+ bulkProcessIntervalSeconds + "," + defaultJourneyId + ","
				+ useAutostart + "," + columnAd + "," + autostartMinSpeedMs
				+ "," + autostartMinDistanceMeters + ","
				+ useBluetoothAutostart + "," + columnAi + "," + columnAj + ","
				+ columnAk + "," + autostopMinSpeedMs + ","
				+ autostopTimeSeconds + "," + useAutoshare + "," + columnAo + ","
				+ webserviceUrl + "," + columnAq + "," + columnAr
				+ "," + columnAsz + "," + logLevel + "," + columnAy + ","
				+ columnAz + "," + columnBa + "," + columnBb + "," + columnBc
				+ "," + columnBd + "," + columnBe + "," + columnBf + ","
				+ dashboardUrl + "," + eventDecelThreshold + "," + eventDecelTimeSeconds + ","
				+ eventDecelDistanceMeters + "," + columnBk + "," + columnBl + "," + dnaEnabled +
				"," + dnaJourneyDelayHours + "," + dnaNotificationHour + "," + environmentName +
				"," + useFleetTracking + "," + fleetTrackingInterval + "," + fleetTrackingNumPulses + "," +
				autostartDisableOutOfHours + "," + columnBu +")"

				+ " VALUES (" + 0 + "," + "'" + "'," + "'" + "',"
				+ "1," + show_imperial
				+ score_distance_threshold_one_meters 
				+ score_distance_threshold_two_meters 
				+ score_distance_threshold_three_meters
				+ minimum_journey_duration_seconds
				+ minimum_journey_pulse_count 
				+ minimum_journey_speed_ms 
				+ minimum_journey_distance_meters 
				+ minimum_journey_accuracy_percent 
				+ minimum_journey_pulse_grouping 
				+ pulse_location_accuracy_meters 
				+ use_battery_monitoring 
				+ use_call_monitoring 
				+ use_activity_monitoring 
				+ use_maps
				+ "0,"
				+ use_maps_mobile_data
				+ "0,"
				+ journey_upload_use_wifi_only 
				+ "0,"
				+ bulk_process_interval_seconds
				+ "-1,"
				+ use_autostart 
				+ "0,"
				+ autostart_min_speed_ms
				+ autostart_min_distance_meters
				+ use_bluetooth_autostart 
				+ "0,"
				+ "'','',"
				+ autostop_min_speed_ms 
				+ autostop_time_seconds
				+ use_autoshare
				+ "0," 
				+ webservice_url 
				+ "'',"
				+ "0," 
				+ "1," 
				+ log_level 
				+ "0,"
				+ "0,"
				+ "'','','','','','',"
				+ dashboard_url 
				+ event_decel_threshold 
				+ event_decel_time_seconds
				+ event_decel_distance_meters 
				+ "0,"
				+ "1,"
				+ dna_enabled 
				+ dna_journey_delay_hours 
				+ dna_notification_hour
				+ environment_name
				+ use_fleet_tracking
				+ fleet_tracking_interval
				+ fleet_tracking_num_pulses
				+ autostart_disable_out_of_hours
				+ "0"
				+ ")";

		// SQLite rejects the statement if the column and value counts differ or a NOT NULL column
		// without a default gets no value, and then no row is inserted.
		db.execSQL(sql);
	}

	/**
	 * The branches are separate ifs, not else-ifs, so one call can run several. For oldVersion 11
	 * the below-12, below-20 and below-21 branches all run, adding the dna, environmentName and
	 * fleet-tracking columns in turn. For oldVersion 5 only the rebuild runs. For 21 or more
	 * nothing changes. newVersion appears only in the log text.
	 */
	public static void onUpgrade(Context context, SQLiteDatabase db,
			int oldVersion, int newVersion) {
		// Rebuilds the table rather than altering it: the old table is renamed aside, recreated
		// from the current schema, refilled from the old copy, and the old copy is dropped.
		// Columns of the old table that the INSERT ... SELECT below does not name are discarded
		// with settings_temp.
		if (oldVersion < 10) {
			Logger.logInfo(context, "TableHelperSettings.onUpgrade", String.format(
					"Upgrading settings table from %1$s to %2$s - old version is < 10 - recreating table to drop FTP columns.",
					String.valueOf(oldVersion), String.valueOf(newVersion)));
			// Frees tableName for createTable while the old rows stay readable under settings_temp
			// until the copy has run.
			db.execSQL("ALTER TABLE " + SettingsTableHelper.tableName
					+ " RENAME TO settings_temp;");
			// createTable also inserts its seeded row. It is removed before the copy, so the table
			// then holds only the rows from settings_temp.
			SettingsTableHelper.createTable(context, db);
			db.execSQL("DELETE FROM " + SettingsTableHelper.tableName + ";");
			// Copies by column name from settings_temp, so the old table must have every column
			// named in the SELECT. The list stops at columnBl, so dnaEnabled through columnBu take
			// their DDL defaults rather than resource values: for example dnaNotificationHour gets
			// 12, fleetTrackingInterval gets 60000 and environmentName gets null. _id is not
			// copied, so the copied rows receive fresh ids.
			db.execSQL("INSERT INTO "
					+ SettingsTableHelper.tableName
					+ " ("
					+ SettingsTableHelper.columnA
					+ ","

					+ SettingsTableHelper.columnB
					+ ","
					+ SettingsTableHelper.columnC
					+ ","

					+ SettingsTableHelper.columnD
					+ ","
					+ SettingsTableHelper.columnE
					+ ","
					+ SettingsTableHelper.columnF
					+ ","
					+ SettingsTableHelper.columnG
					+ ","

					+ SettingsTableHelper.columnH
					+ ","
					+ SettingsTableHelper.columnI
					+ ","
					+ SettingsTableHelper.columnJ
					+ ","
					+ SettingsTableHelper.columnK

					+ ","
					+ SettingsTableHelper.columnL
					+ ","
					+ SettingsTableHelper.columnM
					+ ","
					+ SettingsTableHelper.columnN
					+ ","
					+ SettingsTableHelper.columnO

					+ ","
					+ SettingsTableHelper.columnP
					+ ","
					+ SettingsTableHelper.columnQ
					+ ","
					+ SettingsTableHelper.columnS
					+ ","

					+ SettingsTableHelper.columnU
					+ ","
					+ SettingsTableHelper.columnV
					+ ","
					+ SettingsTableHelper.columnW
					+ ","
					+ SettingsTableHelper.columnX
					+ ","
					+ SettingsTableHelper.columnY
					+ ","
					+ SettingsTableHelper.columnZ
					+ ","

					+ SettingsTableHelper.bulkProcessIntervalSeconds
					+ ","
					+ SettingsTableHelper.defaultJourneyId
					+ ","
					+ SettingsTableHelper.useAutostart
					+ ","
					+ SettingsTableHelper.columnAd

					+ ","
					+ SettingsTableHelper.autostartMinSpeedMs
					+ ","
					+ SettingsTableHelper.autostartMinDistanceMeters
					+ ","
					+ SettingsTableHelper.useBluetoothAutostart

					+ ","
					+ SettingsTableHelper.columnAi
					+ ","
					+ SettingsTableHelper.columnAj
					+ ","
					+ SettingsTableHelper.columnAk
					+ ","

					+ SettingsTableHelper.autostopMinSpeedMs
					+ ","
					+ SettingsTableHelper.autostopTimeSeconds
					+ ","
					+ SettingsTableHelper.useAutoshare
					+ ","

					+ SettingsTableHelper.columnAo
					+ ","

					+ SettingsTableHelper.webserviceUrl
					+ ","
					+ SettingsTableHelper.columnAq

					+ ","
					+ SettingsTableHelper.columnAr
					+ ","
					+ SettingsTableHelper.columnAsz

					+ ","
					+ SettingsTableHelper.logLevel
					+ ","
					+ SettingsTableHelper.columnAy

					+ ","
					+ SettingsTableHelper.columnAz
					+ ","
					+ SettingsTableHelper.columnBa

					+ ","
					+ SettingsTableHelper.columnBb
					+ ","
					+ SettingsTableHelper.columnBc
					+ ","
					+ SettingsTableHelper.columnBd

					+ ","
					+ SettingsTableHelper.columnBe
					+ ","
					+ SettingsTableHelper.columnBf
					+ ","
					+ SettingsTableHelper.dashboardUrl

					+ ","
					+ SettingsTableHelper.eventDecelThreshold
					+ ","
					+ SettingsTableHelper.eventDecelTimeSeconds
					+ ","
					+ SettingsTableHelper.eventDecelDistanceMeters

					+ ","
					+ SettingsTableHelper.columnBk
					+ ","
					+ SettingsTableHelper.columnBl
					+ ")"

					+ " SELECT "
					+ SettingsTableHelper.columnA
					+ ","
					+ SettingsTableHelper.columnB
					+ ","
					+ SettingsTableHelper.columnC

					+ ","
					+ SettingsTableHelper.columnD
					+ ","
					+ SettingsTableHelper.columnE
					+ ","
					+ SettingsTableHelper.columnF
					+ ","
					+ SettingsTableHelper.columnG

					+ ","
					+ SettingsTableHelper.columnH
					+ ","
					+ SettingsTableHelper.columnI
					+ ","
					+ SettingsTableHelper.columnJ

					+ ","
					+ SettingsTableHelper.columnK
					+ ","
					+ SettingsTableHelper.columnL
					+ ","
					+ SettingsTableHelper.columnM
					+ ","
					+ SettingsTableHelper.columnN

					+ ","
					+ SettingsTableHelper.columnO
					+ ","
					+ SettingsTableHelper.columnP
					+ ","
					+ SettingsTableHelper.columnQ

					+ ","
					+ SettingsTableHelper.columnS
					+ ","
					+ SettingsTableHelper.columnU
					+ ","
					+ SettingsTableHelper.columnV

					+ ","
					+ SettingsTableHelper.columnW
					+ ","
					+ SettingsTableHelper.columnX
					+ ","
					+ SettingsTableHelper.columnY
					+ ","

					+ SettingsTableHelper.columnZ
					+ ","
					+ SettingsTableHelper.bulkProcessIntervalSeconds
					+ ","
					+ SettingsTableHelper.defaultJourneyId
					+ ","

					+ SettingsTableHelper.useAutostart
					+ ","
					+ SettingsTableHelper.columnAd
					+ ","
					+ SettingsTableHelper.autostartMinSpeedMs
					+ ","

					+ SettingsTableHelper.autostartMinDistanceMeters
					+ ","
					+ SettingsTableHelper.useBluetoothAutostart
					+ ","
					+ SettingsTableHelper.columnAi
					+ ","

					+ SettingsTableHelper.columnAj
					+ ","
					+ SettingsTableHelper.columnAk
					+ ","
					+ SettingsTableHelper.autostopMinSpeedMs
					+ ","

					+ SettingsTableHelper.autostopTimeSeconds
					+ ","
					+ SettingsTableHelper.useAutoshare
					+ ","
					+ SettingsTableHelper.columnAo

					+ ","
					+ SettingsTableHelper.webserviceUrl
					+ ","
					+ SettingsTableHelper.columnAq

					+ ","
					+ SettingsTableHelper.columnAr
					+ ","
					+ SettingsTableHelper.columnAsz

					+ ","
					+ SettingsTableHelper.logLevel
					+ ","
					+ SettingsTableHelper.columnAy

					+ ","
					+ SettingsTableHelper.columnAz
					+ ","
					+ SettingsTableHelper.columnBa

					+ ","
					+ SettingsTableHelper.columnBb
					+ ","
					+ SettingsTableHelper.columnBc
					+ ","
					+ SettingsTableHelper.columnBd

					+ ","
					+ SettingsTableHelper.columnBe
					+ ","
					+ SettingsTableHelper.columnBf

					+ ","
					+ SettingsTableHelper.dashboardUrl
					+ ","
					+ SettingsTableHelper.eventDecelThreshold

					+ ","
					+ SettingsTableHelper.eventDecelTimeSeconds
					+ ","
					+ SettingsTableHelper.eventDecelDistanceMeters
					+ ","
					+ SettingsTableHelper.columnBk

					+ ","
					+ SettingsTableHelper.columnBl + " FROM settings_temp;");
			// The old rows are discarded only after the copy has run.
			db.execSQL("DROP TABLE settings_temp;");
		}
		// The lower bound of 10 skips tables rebuilt above, which already have these columns from
		// createTable. This branch adds the three dna columns with their SQL defaults and then
		// overwrites them, along with columnA, from resources.
		if (oldVersion < 12 && oldVersion >= 10) {
			Logger.logInfo(
					context,
					"TableHelperSettings.onUpgrade",
					String.format(
							"Upgrading settings table from %1$s to %2$s - old version is < 12 and >= 10 - adding 4 ADNA columns.",
							String.valueOf(oldVersion),
							String.valueOf(newVersion)));
			// SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, and
			// that default also fills every existing row.
			db.execSQL("alter table "
					+ SettingsTableHelper.tableName
					+ " add column "
					+ SettingsTableHelper.dnaEnabled
					+ " integer not null default "
							+ String.valueOf(0));
			
			db.execSQL("alter table "
					+ SettingsTableHelper.tableName
					+ " add column "
					+ SettingsTableHelper.dnaJourneyDelayHours
					+ " integer not null default "
							+ String.valueOf(0));
						
			// Defaults to 12 as in createTable; the update below replaces it with the resource
			// value.
			db.execSQL("alter table "
					+ SettingsTableHelper.tableName
					+ " add column "
					+ SettingsTableHelper.dnaNotificationHour
					+ " integer not null default "
					+ String.valueOf(12));
			
			// There is no WHERE clause, so every row is updated. The dna columns get the resource
			// values in place of the defaults just added, and columnA is reset to 0, the same
			// value insertDefaults seeds for it.
			db.execSQL("update " + tableName + " SET " + dnaEnabled + " = " + context.getResources().getInteger(IntegerRes.dna_enabled) + "," +
					dnaJourneyDelayHours + " = " + context.getResources().getInteger(IntegerRes.dna_journey_delay_hours) + "," +
					dnaNotificationHour + " = " + context.getResources().getInteger(IntegerRes.dna_notification_hour) + 
					"," + columnA + " = 0");
		}
		// A table recreated above already has the columns added below.
		if(oldVersion < 20 && oldVersion >= 10) {
			// Added without NOT NULL or a default, so existing rows hold null here until something
			// writes the column.
			db.execSQL("alter table "
					+ SettingsTableHelper.tableName
					+ " add column "
					+ SettingsTableHelper.environmentName
					+ " text");
		}
		// The defaults (0, 60000, 100, 0, 0) mirror createTable, so upgraded and freshly created
		// tables share this schema. A fresh table, however, seeds most of these columns from
		// resources rather than from the defaults.
		if(oldVersion < 21 && oldVersion >= 10) {
			db.execSQL("alter table "
					+ SettingsTableHelper.tableName
					+ " add column "
					+ SettingsTableHelper.useFleetTracking
					+ " integer not null default "
					+ String.valueOf(0));
			
			db.execSQL("alter table "
					+ SettingsTableHelper.tableName
					+ " add column "
					+ SettingsTableHelper.fleetTrackingInterval
					+ " integer not null default "
					+ String.valueOf(60000));
			
			db.execSQL("alter table "
					+ SettingsTableHelper.tableName
					+ " add column "
					+ SettingsTableHelper.fleetTrackingNumPulses
					+ " integer not null default "
					+ String.valueOf(100));
			
			db.execSQL("alter table "
					+ SettingsTableHelper.tableName
					+ " add column "
					+ SettingsTableHelper.autostartDisableOutOfHours
					+ " integer not null default "
					+ String.valueOf(0));
			
			db.execSQL("alter table "
					+ SettingsTableHelper.tableName
					+ " add column "
					+ SettingsTableHelper.columnBu
					+ " integer not null default "
					+ String.valueOf(0));
		}
	}
}
