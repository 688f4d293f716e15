/*
 * Wraps the platform TimePickerDialog and forwards the picked hour and minute to a
 * TimePickerListener, which is either a target fragment or the host activity. The factories store
 * the initial time and the target in static fields that onAttach and onCreateDialog read later, so
 * the most recent factory call applies. The picker follows the device's 12 or 24-hour setting.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

	private static Fragment targetFragment;
	private static int minute;
	/**
	 * -1 means no initial time was given; onCreateDialog then uses the current time and stores it
	 * in these static fields.
	 */
	private static int hour = -1;
	private TimePickerListener listener;
	
	public static TimePickerFragment newInstance(int hourOfDay, int minuteOfHour){
		TimePickerFragment picker = new TimePickerFragment();
		targetFragment = null;
		hour = hourOfDay;
		minute = minuteOfHour;
		return picker;
	}

	public static TimePickerFragment newInstanceWithTarget(int hourOfDay, int minuteOfHour, Fragment target){
		TimePickerFragment picker = new TimePickerFragment();
		targetFragment = target;
		hour = hourOfDay;
		minute = minuteOfHour;
		return picker;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure the container activity has implemented the callback interface.
		// If not, it throws an exception.
		try {
			if (targetFragment==null){ 
				listener = (TimePickerListener)activity;
			}
			else{
				listener = (TimePickerListener)targetFragment;
			}
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement IWDialogTimePickerListener");
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the current time as the default values for the picker
		final Calendar c = Calendar.getInstance();
		
		if (hour==-1) {
			hour = c.get(Calendar.HOUR_OF_DAY);
			minute = c.get(Calendar.MINUTE);
		}

		// Create a new instance of TimePickerDialog and return it
		return new TimePickerDialog(getActivity(), this, hour, minute,
				DateFormat.is24HourFormat(getActivity()));
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
		// Passes the picked time straight through; AutoStartTimerDialogFragment decides which time
		// it updates from its editingStart flag.
		listener.onTimeChosen(hourOfDay, minuteOfHour);
	}
}
