/*
 * Click handler for the call-me button: calls dismissWithAction on its dialog with the static
 * incidentId and ACTION_CALL_ME.
 */
package app.dialog;

import android.view.View;

class CallMeClickListener implements View.OnClickListener {
	final IncidentDetectedDialogFragment dialog;

	CallMeClickListener(IncidentDetectedDialogFragment dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismissWithAction(IncidentDetectedDialogFragment.incidentId, IncidentDetectedDialogFragment.ACTION_CALL_ME);
	};
}
