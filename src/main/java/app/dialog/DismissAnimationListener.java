/*
 * Does nothing on start or repeat; at the end it may call dismissWithResult and then always calls
 * dismiss.
 */
package app.dialog;

import android.view.animation.Animation;

/**
 * Finishes an alert's dismissal once its closing animation ends.
 */
class DismissAnimationListener implements Animation.AnimationListener {

	final AlertDialogFragment dialog;

	DismissAnimationListener(AlertDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// dismissWithResult(true) runs only when the dialog has a listener or an extra listener.
		if (dialog.listener != null || dialog.extraListener != null)
			dialog.dismissWithResult(true);
		dialog.dismiss();
	}
}
