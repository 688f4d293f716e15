/*
 * Click handler that calls dismissFromListener with its ConfirmDialogFragment, the static
 * ConfirmDialogFragment.result and false.
 */
package app.dialog;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
	final ConfirmDialogFragment dialog;

	DismissOnClickListener(ConfirmDialogFragment dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialogFragment.dismissFromListener(this.dialog, ConfirmDialogFragment.result, false);
	}
}
