/*
 * Flips the Monday view's selected state on each click; the save handler reads that state.
 */
package app.dialog;

import android.view.View;

class MondayToggleListener implements View.OnClickListener {
	
	final AutoStartTimerDialogFragment timerDialog;
	MondayToggleListener(AutoStartTimerDialogFragment dialog){
		timerDialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		v.setSelected(!v.isSelected());
	}
}
