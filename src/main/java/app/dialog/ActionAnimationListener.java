/*
 * Animation listener that acts only at the end of the animation: it reports its stored action with
 * the fragment class's incidentId to the dialog's listener, then dismisses.
 */
package app.dialog;

import android.view.animation.Animation;

/**
 * Reports the chosen incident action and dismisses once the closing animation ends.
 */
class ActionAnimationListener implements Animation.AnimationListener {

	final IncidentDetectedDialogFragment dialog;
	final int action;

	ActionAnimationListener(IncidentDetectedDialogFragment dialog, int action) {
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// incidentId is static, so it holds whatever value was last set on the class.
		dialog.listener.onIncidentAction(IncidentDetectedDialogFragment.incidentId, action);
		dialog.dismiss();
	}
}
