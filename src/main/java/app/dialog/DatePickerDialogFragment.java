/*
 * Shows the platform DatePickerDialog and forwards the chosen date to a DatePickerListener. Each
 * newInstance overload writes the start date and an optional target fragment into static fields.
 * onAttach casts the target, or the activity when there is none, to the listener, and
 * onCreateDialog builds the picker from the static date.
 */
package app.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {

	/**
	 * Passing -1 as the year makes onCreateDialog use today's date, which it also writes into all
	 * three static fields.
	 */
	private static int year = -1;
	private static int month;
	private static int day;

	private static Fragment targetFragment;
	private DatePickerListener listener;

	public static DatePickerDialogFragment newInstance(int year, int month,
			int day) {

		DatePickerDialogFragment fragment = new DatePickerDialogFragment();
		targetFragment = null;
		DatePickerDialogFragment.year = year;
		DatePickerDialogFragment.month = month;
		DatePickerDialogFragment.day = day;
		return fragment;
	}

	public static DatePickerDialogFragment newInstance(int year, int month,
			int day, Fragment target) {

		DatePickerDialogFragment fragment = new DatePickerDialogFragment();
		targetFragment = target;
		DatePickerDialogFragment.year = year;
		DatePickerDialogFragment.month = month;
		DatePickerDialogFragment.day = day;
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);

		try {

			if (targetFragment == null)
				listener = (DatePickerListener) activity;
			else
				listener = (DatePickerListener) targetFragment;

		} catch (ClassCastException e) {
			// A failed cast is rethrown with the activity's text in the message, even when the
			// target fragment was cast.
			throw new ClassCastException(activity.toString()
					+ " must implement IWDialogDatePickerListener");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Use the current date as the default date in the picker
		final Calendar c = Calendar.getInstance();

		if (year == -1) {
			DatePickerDialogFragment.year = c.get(Calendar.YEAR);
			DatePickerDialogFragment.month = c.get(Calendar.MONTH);
			DatePickerDialogFragment.day = c.get(Calendar.DAY_OF_MONTH);
		}

		// Create a new instance for DatePickerDialog and return it
		return new DatePickerDialog(getActivity(), this, year, month, day);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePickerDialog calls this when the user confirms; the date is passed on unchanged,
		// with the month counted from 0.
		listener.onDateChosen(year, month, day);
	}
}
