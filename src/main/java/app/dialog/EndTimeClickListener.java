/*
 * End-time row handler: marks the end time as the one being edited, then opens a picker that
 * starts at the current end time and reports back to the dialog.
 */
package app.dialog;

import android.view.View;

class EndTimeClickListener implements View.OnClickListener {
	
	final AutoStartTimerDialogFragment timerDialog;
	EndTimeClickListener(AutoStartTimerDialogFragment dialog){
		timerDialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		timerDialog.editingStart = false;
		TimePickerFragment.newInstanceWithTarget(timerDialog.endHour, timerDialog.endMinute, timerDialog).show(timerDialog.getChildFragmentManager(), null);
	}
}
