package app.dialog;

import android.view.View;

class SnoozeBoxClickListener implements View.OnClickListener {
	
	final SnoozeDialogFragment snoozeDialog;

	SnoozeBoxClickListener(SnoozeDialogFragment snooze){
		snoozeDialog = snooze;
	}
	
	/**
	 * Clicks on the box are consumed here so they do not fall through.
	 */
	@Override
	public void onClick(View v) {
		// Do nothing on box click. Absorb the event.
	}
}
