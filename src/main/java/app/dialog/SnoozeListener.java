/*
 * Receives the dialog title and the chosen snooze hours, from 0 to 6.
 */
package app.dialog;

public interface SnoozeListener {
	public void onSnooze(String title, int hours);
}
