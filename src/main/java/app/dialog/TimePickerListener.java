/*
 * Receives the hour (0 to 23) and the minute picked in a time picker.
 */
package app.dialog;

public interface TimePickerListener {
	public void onTimeChosen(int hour, int minute);
}
