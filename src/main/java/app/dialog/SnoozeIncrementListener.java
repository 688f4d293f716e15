/*
 * Plus-button handler: raises the snooze hours by one up to 6, then refreshes the labels; clicks
 * at 6 do nothing.
 */
package app.dialog;

import android.view.View;

class SnoozeIncrementListener implements View.OnClickListener {
	
	final SnoozeDialogFragment snoozeDialog;

	SnoozeIncrementListener(SnoozeDialogFragment snooze){
		snoozeDialog = snooze;
	}
	
	@Override
	public void onClick(View v) {
			if (snoozeDialog.snoozeHours<6){
				snoozeDialog.snoozeHours++; // (Snooze max == 6).
				SnoozeDialogFragment.refreshSnoozeLabels(snoozeDialog, snoozeDialog.snoozeHours);
			}
	}
}
