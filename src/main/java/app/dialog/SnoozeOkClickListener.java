/*
 * OK handler: closes the snooze dialog through dismissWithAnimation, keeping the chosen hours.
 */
package app.dialog;

import android.view.View;

class SnoozeOkClickListener implements View.OnClickListener {
	
	final SnoozeDialogFragment snoozeDialog;

	SnoozeOkClickListener(SnoozeDialogFragment snooze){
		snoozeDialog = snooze;
	}
	
	@Override
	public void onClick(View v) {
		snoozeDialog.dismissWithAnimation();
	}
}
