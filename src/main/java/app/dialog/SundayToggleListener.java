/*
 * Flips the Sunday view's selected state on each click; the save handler reads that state.
 */
package app.dialog;

import android.view.View;

class SundayToggleListener implements View.OnClickListener {
	
	final AutoStartTimerDialogFragment timerDialog;
	SundayToggleListener(AutoStartTimerDialogFragment dialog){
		timerDialog = dialog;;
	}
	
	@Override
	public void onClick(View v) {
		v.setSelected(!v.isSelected());
	}
}
