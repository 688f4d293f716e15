package com.talvaria.android.vanguard.incident;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler class used by {@link ServiceIncidentProcessor} to process
 * Incidents.
 */
final class IncidentProcessorHandler extends Handler {
	
	final ServiceIncidentProcessor processor;
	
	/**
	 * Constructor.
	 * @param serviceIncidentProcessor
	 * @param looper
	 */
	public IncidentProcessorHandler(ServiceIncidentProcessor serviceIncidentProcessor, Looper looper) {
		
		super(looper);
		this.processor = serviceIncidentProcessor;
	}
	
	/**
	 * Processes the Incidents, then stops the service.
	 */
	@Override
	public void handleMessage(Message msg) {

		// This runs on the given looper's thread. Passing arg1 to stopSelf stops the service only
		// if no later start request has arrived since.
		processor.processIncidents();
		
		// Stop the service for the start id carried by this message.
		processor.stopSelf(msg.arg1);
	}
}
