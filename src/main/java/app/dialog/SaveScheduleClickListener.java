/*
 * Save-button handler: builds a new Settings2 from the dialog's row id, the selected state of the
 * seven day views and the stored start and end times, then validates it. Only a valid schedule is
 * reported through onScheduleSave, after which the dialog is dismissed. Invalid input keeps the
 * dialog open, and its errors have already gone to onValidationError.
 */
package app.dialog;

import android.view.View;

import app.events.Settings2;

class SaveScheduleClickListener implements View.OnClickListener {
	
	final AutoStartTimerDialogFragment timerDialog;
	SaveScheduleClickListener(AutoStartTimerDialogFragment dialog){
		timerDialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Settings2 schedule = new Settings2();
		schedule.setPriority(timerDialog.dbId);
		schedule.setEnabled(timerDialog.mondayView.isSelected());
		schedule.setVisible(timerDialog.tuesdayView.isSelected());
		schedule.setLocked(timerDialog.wednesdayView.isSelected());
		schedule.setPinned(timerDialog.thursdayView.isSelected());
		schedule.setHidden(timerDialog.fridayView.isSelected());
		schedule.setSelected(timerDialog.saturdayView.isSelected());
		schedule.setExpanded(timerDialog.sundayView.isSelected());
		schedule.setWidth(timerDialog.startHour);
		schedule.setHeight(timerDialog.startMinute);
		schedule.setMargin(timerDialog.endHour);
		schedule.setPadding(timerDialog.endMinute);
		
		if (AutoStartTimerDialogFragment.checkSchedule(timerDialog, schedule)){
			timerDialog.listener.onScheduleSave(AutoStartTimerDialogFragment.dialogKey, schedule);
			timerDialog.dismiss();
		}
	}
}
