package app.dialog;

import android.view.View;

class SnoozeFadeClickListener implements View.OnClickListener {
	
	final SnoozeDialogFragment snoozeDialog;

	SnoozeFadeClickListener(SnoozeDialogFragment snooze){
		snoozeDialog = snooze;
	}
	
	/**
	 * Setting a listener makes the layout clickable, so taps stop here.
	 */
	@Override
	public void onClick(View v) {
		// Do nothing on fade click. Absorb the event.
	}
}
