/*
 * Cancel handler: sets the hour count to zero so the snooze callback reports 0 hours, then closes
 * the dialog with animation.
 */
package app.dialog;

import android.view.View;

class SnoozeCancelClickListener implements View.OnClickListener {
	
	final SnoozeDialogFragment snoozeDialog;

	SnoozeCancelClickListener(SnoozeDialogFragment snooze){
		snoozeDialog = snooze;
	}
	
	@Override
	public void onClick(View v) {
		snoozeDialog.snoozeHours = 0;
		snoozeDialog.dismissWithAnimation();
	}
}
