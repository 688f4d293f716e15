package app.dialog;

import android.view.animation.Animation;

/**
 * Waits for a dialog's closing animation to end, then gives the answer and dismisses: a confirm
 * dialog's result, or the snooze dialog's chosen hours.
 */
class AnimationEndListener implements Animation.AnimationListener {

	final ConfirmDialogFragment confirmDialog;
	final boolean answer;
	final SnoozeDialogFragment snoozeDialog;

	AnimationEndListener(ConfirmDialogFragment dialog, boolean answer) {
		this.confirmDialog = dialog;
		this.answer = answer;
		this.snoozeDialog = null;
	}

	AnimationEndListener(SnoozeDialogFragment dialog) {
		this.confirmDialog = null;
		this.answer = false;
		this.snoozeDialog = dialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (confirmDialog != null) {
			confirmDialog.listener.onResult(ConfirmDialogFragment.result, answer);
			confirmDialog.dismiss();
		} else {
			snoozeDialog.listener.onSnooze(SnoozeDialogFragment.title, snoozeDialog.snoozeHours);
			snoozeDialog.dismiss();
		}
	}
}
