/*
 * Start-time row handler: marks the start time as the one being edited, then opens a picker that
 * starts at the current start time and reports back to the dialog.
 */
package app.dialog;

import android.view.View;

class StartTimeClickListener implements View.OnClickListener {
	
	final AutoStartTimerDialogFragment timerDialog;
	StartTimeClickListener(AutoStartTimerDialogFragment dialog){
		timerDialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		timerDialog.editingStart = true;
		TimePickerFragment.newInstanceWithTarget(timerDialog.startHour, timerDialog.startMinute, timerDialog).show(timerDialog.getChildFragmentManager(), null);
	}
}
