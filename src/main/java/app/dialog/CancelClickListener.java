/*
 * Click handler for the cancel button: calls dismissWithAction on its dialog with the static
 * incidentId and ACTION_CANCEL.
 */
package app.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final IncidentDetectedDialogFragment dialog;

	CancelClickListener(IncidentDetectedDialogFragment dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismissWithAction(IncidentDetectedDialogFragment.incidentId, IncidentDetectedDialogFragment.ACTION_CANCEL);
	};

}
