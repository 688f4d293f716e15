package com.talvaria.android.vanguard.autostart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Class that can receive recording start notifications
 */
class RecordingReceiver extends BroadcastReceiver {
	/** The service to notify on various events */
	final ServiceAutostart service;

	/**
	 * Constructor to bind to the calling service.
	 * 
	 * @param service
	 *            The service to notify
	 */
	RecordingReceiver(ServiceAutostart service) {
		super();
		this.service = service;
	}

	/**
	 * Receives the StartRecording broadcast and tells the service to start recording.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Null intents and other actions are ignored. The action string must stay equal to the one
		// used in AutostartNotifier.
		if (intent != null
				&& "com.talvaria.android.vanguard.autostart.activity.ActivityRecognitionService.StartRecording".equals(intent.getAction())) {
			service.startRecording();
		}
	}

}
