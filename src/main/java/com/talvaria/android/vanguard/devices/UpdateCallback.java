/*
 * Receives the outcome of a profile update together with a message from the server or from the
 * device.
 */
package com.talvaria.android.vanguard.devices;

public interface UpdateCallback
{
	void onSuccess(String message);
	void onFailure(String message);
}
