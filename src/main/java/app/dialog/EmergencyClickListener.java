/*
 * Click handler for the emergency button: calls dismissWithAction on its dialog with the static
 * incidentId and ACTION_EMERGENCY.
 */
package app.dialog;

import android.view.View;

class EmergencyClickListener implements View.OnClickListener {
	final IncidentDetectedDialogFragment dialog;

	EmergencyClickListener(IncidentDetectedDialogFragment dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismissWithAction(IncidentDetectedDialogFragment.incidentId, IncidentDetectedDialogFragment.ACTION_EMERGENCY);
	};
}
