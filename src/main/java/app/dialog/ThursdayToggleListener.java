/*
 * Flips the Thursday view's selected state on each click; the save handler reads that state.
 */
package app.dialog;

import android.view.View;

class ThursdayToggleListener implements View.OnClickListener {
	
	final AutoStartTimerDialogFragment timerDialog;
	ThursdayToggleListener(AutoStartTimerDialogFragment dialog){
		timerDialog = dialog;;
	}
	
	@Override
	public void onClick(View v) {
		v.setSelected(!v.isSelected());
	}
}
