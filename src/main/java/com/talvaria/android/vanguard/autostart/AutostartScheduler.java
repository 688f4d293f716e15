/*
 * Stores the user's autostart time slots through a content provider and works out when autostart
 * should be running. Each slot row holds a day mask in column b, the owning user in a, and start
 * and end times in c and d as four-digit HHmm strings. isAutostartActive asks the provider whether
 * any slot covers the present minute. scheduleAutostartAlarm runs every slot through
 * nextTriggerTime to find the nearest future start or end boundary, then sets one wake-up alarm
 * for AutoStartReceiver at that instant. The day helpers map Calendar days to WeekDay values, test
 * mask bits and count days forward through the week.
 */
package com.talvaria.android.vanguard.autostart;

import android.app.PendingIntent;
import android.app.AlarmManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.talvaria.android.vanguard.sqlite.AutoStartTable;
import com.talvaria.android.vanguard.sqlite.ProviderAutostartTime;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.Logger;

import java.text.DecimalFormat;
import java.util.Calendar;

public class AutostartScheduler {
	/**
	 * When true, every debug log call in this class is skipped; results are unaffected.
	 */
	private boolean silent = false;

	public AutostartScheduler() {
		super();
	}

	public AutostartScheduler(boolean silent) {
		super();
		this.silent = silent;
	}

	/**
	 * Returns true when at least one stored slot has today's bit in its day mask, starts at or
	 * before the present minute and ends after it.
	 */
	public boolean isAutostartActive(Context context) {
		// A fresh non-silent instance, used only for the day lookup below.
		AutostartScheduler asm = new AutostartScheduler();
		boolean autostartActive = false;

		Calendar dateNow = Calendar.getInstance();
		int currentDay = dateNow.get(Calendar.DAY_OF_WEEK);
		// The hour is not padded but the minutes are, so 9:05 becomes "905", the same number a
		// stored "0905" gives once cast to an integer.
		String currentTime =
			String.valueOf( dateNow.get( Calendar.HOUR_OF_DAY ) ) +
			String.format( "%02d", dateNow.get(Calendar.MINUTE) );

		if( !silent ) Logger.logDebug( context, "autostart", "current:" + currentTime );

		Cursor cursor = null;
		try {
			// Columns: b = day mask, c = start time (HHmm), d = end time (HHmm)
			String selection = "(b&" +
					asm.dateFromDayOfWeek(currentDay).getMask() + ") AND "
							+ "CAST(c"
							+ " as int) <=? " + " AND " + "CAST("
							+ "d as int) >?";

			if( !silent ) Logger.logDebug( context, "autostart", "selection:" + selection );

			// The same time string fills both placeholders, so a slot counts from its start minute
			// up to but not including its end minute.
			String[] selectionArgs = { currentTime, currentTime };

			ContentResolver cr = context.getContentResolver();
			cursor = cr.query(
					ProviderAutostartTime.autostartUri,
					AutoStartTable.allColumns,
					selection,
					selectionArgs, null);

			// A null cursor and an empty result both leave the answer false.
			if (cursor != null && cursor.getCount() > 0) {
				autostartActive = true;
			}


		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return autostartActive;
	}

	/**
	 * @param startHour
	 * Assumes format of two digits
	 * @param startMinute
	 * Assumes format of two digits
	 * @param endHour
	 * Assumes format of two digits
	 * @param endMinute
	 * Assumes format of two digits
	 */
	public void addTimeSlot(Context context, int days, int startHour, int startMinute, int endHour, int endMinute) {
		// The "00" pattern pads each part to two digits, so 7:05 to 17:30 is stored as "0705" and
		// "1730", the form the substring parsing in scheduleAutostartAlarm expects.
		DecimalFormat twoDecimals = new DecimalFormat("00");
		ContentValues values = new ContentValues();
		values.put("b", days);
		// Each new slot is tagged with the current user's id.
		values.put("a", UserProviderUtils.getCurrentUserId(context));
		values.put( "c", twoDecimals.format(startHour)+ twoDecimals.format(startMinute));
		values.put( "d", twoDecimals.format(endHour)+ twoDecimals.format(endMinute));
		context.getContentResolver().insert(ProviderAutostartTime.newUri, values);

	}

	/**
	 * @param startHour
	 * Assumes format of two digits
	 * @param startMinute
	 * Assumes format of two digits
	 * @param endHour
	 * Assumes format of two digits
	 * @param endMinute
	 * Assumes format of two digits
	 */
	public void updateTimeSlot(Context context, int id, int days, int startHour, int startMinute, int endHour, int endMinute) {
		DecimalFormat twoDecimals = new DecimalFormat("00");
		ContentValues values = new ContentValues();
		values.put("b", days);
		values.put("a", UserProviderUtils.getCurrentUserId(context));
		values.put( "c", twoDecimals.format(startHour)+ twoDecimals.format(startMinute));
		values.put( "d", twoDecimals.format(endHour)+ twoDecimals.format(endMinute));
		// Rewrites every field of the row whose _id matches, including the owner, which is set to
		// the current user.
		context.getContentResolver().update(ProviderAutostartTime.updateUri, values, "_id=?", new String[] { String.valueOf(id) } );
	}

	public void deleteTimeSlot( Context context, int id ) {
		// Only deletes the row; no alarm is rescheduled here.
		context.getContentResolver().delete( ProviderAutostartTime.deleteUri, "_id=?", new String[] { String.valueOf(  id ) } );
	}

	/**
	 * Sets one alarm at the earliest future start or end boundary across all stored slots,
	 * replacing the previous one; when no slot gives a time, no alarm is set and any alarm set
	 * earlier is left in place.
	 */
	public void scheduleAutostartAlarm(Context context) {

		if( !silent ) Logger.logDebug( context, "autostart", "--Begin settings autostart alarm--" );

		Calendar nextTimerCal = null;
		int startHour;
		int startMinute;
		int endHour;
		int endMinute;
		int days;

		Calendar dateNow = Calendar.getInstance();
		int currentDay = dateNow.get(Calendar.DAY_OF_WEEK);
		String currentTime = String.valueOf(dateNow.get(Calendar.HOUR_OF_DAY))
				+ String.format("%02d", dateNow.get(Calendar.MINUTE));

		if( !silent ) Logger.logDebug( context, "autostart", "currentDay:" + dateFromDayOfWeek( currentDay ) + "currentTime:" + currentTime );

		Cursor cursor = null;
		try {
			ContentResolver cr = context.getContentResolver();
			// No selection is passed, so every row the provider returns is considered.
			cursor = cr.query(ProviderAutostartTime.autostartUri,
					AutoStartTable.allColumns, null, null, null);
			if (cursor != null ) {
				// Rows are read from last to first; the order does not change the result, because
				// nextTriggerTime keeps the earliest time.
				if( cursor.moveToLast() ) {
					do {
						days = cursor.getInt( cursor.getColumnIndex( "b" ) );
						// substring(0, 2) and substring(2, 4) expect the four-digit strings
						// written by addTimeSlot; "0705" gives hour 7 and minute 5.
						endHour = Integer.parseInt(cursor.getString(cursor.getColumnIndex( "d")).substring(0, 2));
						endMinute = Integer.parseInt(cursor.getString(cursor.getColumnIndex( "d")).substring(2, 4));
						startHour = Integer.parseInt(cursor.getString(cursor.getColumnIndex( "c")).substring(0, 2));
						startMinute = Integer.parseInt(cursor.getString(cursor.getColumnIndex( "c")).substring(2, 4));

						if( !silent ) Logger.logDebug( context, "autostart", "timesFromDb start:" + startHour + ":" + startMinute + " end:" + endHour + ":" + endMinute );

						// The running result is passed back in, so each slot can only move it
						// earlier.
						nextTimerCal = nextTriggerTime(context, dateNow, nextTimerCal, days, endHour, endMinute, startHour, startMinute);
						if( nextTimerCal != null  ) if( !silent ) Logger.logDebug( context, "autostart", "TimerTime::"+nextTimerCal.get(Calendar.DATE) +"-" + nextTimerCal.get(Calendar.HOUR_OF_DAY)+":"+ nextTimerCal.get(Calendar.MINUTE) );
					} while(cursor.moveToPrevious());
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		PendingIntent pendingIntent = null;

		Intent intent = new Intent(context, AutoStartReceiver.class);
		// Request code 424242 with an equal intent yields the same PendingIntent on every run,
		// which is what lets setAlarm's cancel remove the previous alarm.
		pendingIntent = PendingIntent.getBroadcast(context, 424242,
				intent, 0);
		if (nextTimerCal != null )  if( !silent ) Logger.logDebug( context, "autostart", "timerCalendar:" + nextTimerCal.getTimeInMillis() );

		if (nextTimerCal != null ) {
			setAlarm(context, nextTimerCal, pendingIntent);
		} else {
			if( !silent ) Logger.logDebug( context, "autostart", "No valid autostart times found. Timer not created." );
		}
	}

	private void setAlarm(Context context, Calendar wakeTime,
			PendingIntent pendingIntent) {
		final AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// Cancelling first drops any pending alarm for this PendingIntent, so rescheduling leaves
		// no old wake-up behind.
		alarmManager.cancel(pendingIntent);
		// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
		alarmManager.set(AlarmManager.RTC_WAKEUP, wakeTime.getTimeInMillis(),
				pendingIntent);
		if( !silent ) Logger.logDebug( context, "autostart", "Alarm created" );
	}

	/**
	 * Returns the first day in the mask that is not before the given day, or null.
	 */
	public WeekDay nextDayInMask(WeekDay dayNow, int inMask) {
		WeekDay nextDay = null;
		// Days are tried in WeekDay declaration order and compared by mask value; if no day in the
		// mask is at or after dayNow the result is null, with no wrap into the next week.
		for (WeekDay day : WeekDay.values()) {
			if ((isDayInMask(inMask, day)) && (day.getMask() >= dayNow.getMask())) {
				nextDay = day;
				break;
			}
		}
		return nextDay;
	}

	/**
	 * Return the number of days between 2 days of the week
	 *
	 * @return the days from d1 forward to d2, 0 if they are the same day
	 */
	public int daysBetween(WeekDay d1, WeekDay d2) {
		int daysFromD1andD2 = 0;
		int d1Index = 0;
		int d2Index = 0;

		WeekDay[] valuesArr = WeekDay.values();

		if (d1 != d2) {
			for (int i = 0; i < (valuesArr.length); i++) {
				if (valuesArr[i] == d2) {
					d2Index = i;
				}
				if (valuesArr[i] == d1) {
					d1Index = i;
				}
			}
			// Positions come from WeekDay declaration order and wrap by 7: index 1 to index 5
			// gives 4, and index 5 to index 1 gives 1 - 5 + 7 = 3.
			if (d2Index > d1Index) {
				daysFromD1andD2 = (d1Index - d2Index) * -1;
			} else {
				daysFromD1andD2 = d2Index - d1Index + 7;
			}
		}
		return daysFromD1andD2;
	}


	/**
	 * Returns whether the day's bit is set in the mask.
	 */
	public boolean isDayInMask(int timerDays, WeekDay day) {
		// A mask of 0 matches no day.
		if ((day.getMask() & timerDays) != 0)
			return true;
		else
			return false;
	}

	/**
	 * Maps a {@link Calendar#DAY_OF_WEEK} value to a day, or null if out of range.
	 */
	public WeekDay dateFromDayOfWeek(int dayofWeek) {
		WeekDay date = null;
		// Calendar numbers the days from Sunday as 1 to Saturday as 7.
		switch (dayofWeek) {
		case 1:
			date = WeekDay.SUNDAY;
			break;
		case 2:
			date = WeekDay.MONDAY;
			break;
		case 3:
			date = WeekDay.TUESDAY;
			break;
		case 4:
			date = WeekDay.WEDNESDAY;
			break;
		case 5:
			date = WeekDay.THURSDAY;
			break;
		case 6:
			date = WeekDay.FRIDAY;
			break;
		case 7:
			date = WeekDay.SATURDAY;
			break;
		}
		return date;
	}

	/**
	 * Returns the earliest of nextTimerCal and each start or end instant of this slot that lies
	 * strictly after cal, or nextTimerCal unchanged, possibly null, if none is sooner. Both
	 * boundaries count, so the alarm fires at a slot's start and again at its end.
	 */
	public Calendar nextTriggerTime(Context context, Calendar cal, Calendar nextTimerCal, int days, int endHour,
			int endMinute, int startHour, int startMinute) {
		Calendar startTime = Calendar.getInstance();
		Calendar endTime = Calendar.getInstance();


		int nbroffdays;
		WeekDay[] valuesArr = WeekDay.values();

		WeekDay currentDay = dateFromDayOfWeek( cal.get(Calendar.DAY_OF_WEEK) );
		if( !silent ) Logger.logDebug( context, "autostart", "autostart--currentDay:" );
		// Each day set in the mask gives one occurrence of the slot, placed daysBetween days ahead
		// of cal.
		for (int i = valuesArr.length-1; i >= 0; i--) {
			if (isDayInMask(days , valuesArr[i])) {
				nbroffdays = daysBetween(currentDay,valuesArr[i]);
				if( !silent ) Logger.logDebug( context, "autostart", "day:"+ valuesArr[i] + " is present in the bitwise, next is " + nbroffdays + " away" );
				endTime.setTimeInMillis( cal.getTimeInMillis() );
				endTime.add(Calendar.DATE, nbroffdays);
				endTime.set(Calendar.HOUR_OF_DAY, endHour);
				endTime.set(Calendar.MINUTE, endMinute);
				// The end is set 5 seconds into its minute and the start at 0 seconds;
				// milliseconds are carried over from cal.
				endTime.set( Calendar.SECOND, 5);

				startTime.setTimeInMillis( cal.getTimeInMillis() );
				startTime.add(Calendar.DATE, nbroffdays);

				startTime.set(Calendar.HOUR_OF_DAY, startHour);
				startTime.set(Calendar.MINUTE, startMinute);
				startTime.set( Calendar.SECOND, 0);

				// A slot already over today comes round again next week.
				if (endTime.getTimeInMillis() <= cal.getTimeInMillis()) {
					startTime.add(Calendar.DATE, 7);
					endTime.add(Calendar.DATE, 7);
				}

				// With cal at Monday 10:00, a Monday slot from 09:00 to 11:00 and no earlier
				// result, the start is past, so the end, 11:00:05, is taken; a slot from 12:00 to
				// 13:00 would give 12:00:00 instead.
				if( nextTimerCal == null && ( startTime.getTimeInMillis() > cal.getTimeInMillis() )) {
					nextTimerCal = (Calendar)startTime.clone();
				}

				if( nextTimerCal == null && ( endTime.getTimeInMillis() > cal.getTimeInMillis() )) {
					nextTimerCal = (Calendar)endTime.clone();
				}

				// These two checks swap in a boundary after cal that comes sooner than the running
				// result; nextTimerCal is never null once their first test passes, because the
				// branches above have already filled it.
				if( ( startTime.getTimeInMillis() > cal.getTimeInMillis() ) && ( nextTimerCal.getTimeInMillis() > startTime.getTimeInMillis() )) {
					nextTimerCal = (Calendar)startTime.clone();
				}

				if( ( endTime.getTimeInMillis() > cal.getTimeInMillis() ) && ( nextTimerCal.getTimeInMillis() > endTime.getTimeInMillis() )) {
					nextTimerCal = (Calendar)endTime.clone();
				}
			}
		}

		return nextTimerCal;
	}


	public int buildDayMask(boolean mondayChecked, boolean tuesdayChecked,
			boolean wednesdayChecked, boolean thursdayChecked,
			boolean fridayChecked, boolean saturdayChecked, boolean sundayChecked) {

		// Each checked day adds its mask; with no day checked the result is 0, which neither
		// isDayInMask nor the active-slot query ever matches.
		int result = 0;

		if (mondayChecked)
			result += WeekDay.MONDAY.getMask();
		if (tuesdayChecked)
			result += WeekDay.TUESDAY.getMask();
		if (wednesdayChecked)
			result += WeekDay.WEDNESDAY.getMask();
		if (thursdayChecked)
			result += WeekDay.THURSDAY.getMask();
		if (fridayChecked)
			result += WeekDay.FRIDAY.getMask();
		if (saturdayChecked)
			result += WeekDay.SATURDAY.getMask();
		if (sundayChecked)
			result += WeekDay.SUNDAY.getMask();

		return result;
	}

}
