/*
 * Callbacks from the schedule dialog, each tagged with the key given to its factory method.
 */
package app.dialog;

import app.events.Settings2;

public interface AutoStartTimerListener {
	
	void onValidationError(String controlKey, int errorCode);
	
	void onScheduleSave(String controlKey, Settings2 schedule);
	
	void onScheduleDelete(String controlKey, Settings2 schedule);
}
