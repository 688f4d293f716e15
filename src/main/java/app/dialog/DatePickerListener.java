/*
 * Receives the date picked in DatePickerDialogFragment; month counts from 0.
 */
package app.dialog;

public interface DatePickerListener {

	public void onDateChosen(int year, int month, int day);

}
