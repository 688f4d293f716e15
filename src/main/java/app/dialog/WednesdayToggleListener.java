/*
 * Flips the Wednesday view's selected state on each click; the save handler reads that state.
 */
package app.dialog;

import android.view.View;

class WednesdayToggleListener implements View.OnClickListener {
	
	final AutoStartTimerDialogFragment timerDialog;
	WednesdayToggleListener(AutoStartTimerDialogFragment dialog){
		timerDialog = dialog;;
	}
	
	@Override
	public void onClick(View v) {
		v.setSelected(!v.isSelected());
	}
}
