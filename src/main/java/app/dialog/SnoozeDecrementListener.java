/*
 * Minus-button handler: lowers the snooze hours by one, stopping at 0, and refreshes the hour and
 * time labels.
 */
package app.dialog;

import android.view.View;

class SnoozeDecrementListener implements View.OnClickListener {
	
	final SnoozeDialogFragment snoozeDialog;

	SnoozeDecrementListener(SnoozeDialogFragment snooze){
		snoozeDialog = snooze;
	}
	
	@Override
	public void onClick(View v) {
			if (snoozeDialog.snoozeHours>0){
				snoozeDialog.snoozeHours--;
				SnoozeDialogFragment.refreshSnoozeLabels(snoozeDialog, snoozeDialog.snoozeHours);
			}
	}
}
