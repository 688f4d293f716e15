/*
 * Receives the incident id and the ACTION_ code chosen in IncidentDetectedDialogFragment.
 */
package app.dialog;

public interface IncidentDetectedListener {
	public void onIncidentAction(String requestId, int action);
}
