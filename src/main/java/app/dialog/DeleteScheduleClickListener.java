/*
 * Delete-button handler: sends onScheduleDelete a new Settings2 that carries only the dialog's row
 * id, then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import app.events.Settings2;

class DeleteScheduleClickListener implements View.OnClickListener {
	
	final AutoStartTimerDialogFragment timerDialog;
	DeleteScheduleClickListener(AutoStartTimerDialogFragment dialog){
		timerDialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Settings2 schedule = new Settings2();
		schedule.setPriority(timerDialog.dbId);
		
		timerDialog.listener.onScheduleDelete(AutoStartTimerDialogFragment.dialogKey, schedule);
		timerDialog.dismiss();		
	}
}
