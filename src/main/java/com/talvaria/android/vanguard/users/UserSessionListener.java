/*
 * Receives the outcome of each user-session operation from UserSessionManager, which for the
 * web-service tasks calls the success method when the result type is 1 and the failure method
 * otherwise.
 */
package com.talvaria.android.vanguard.users;

import android.os.Bundle;

/**
 * Anything that implements UserSessionListener can be notified of
 * succeeded or failed activities by UserSessionManager.
 *
 */
public interface UserSessionListener {

	public void onAnonymousActivated(Bundle args);
	public void onAnonymousActivationFailed(Bundle args);

	public void onRegisterSucceeded(Bundle args);
	public void onRegisterFailed(Bundle args);

	public void onUpdateSucceeded(Bundle args);
	public void onUpdateFailed(Bundle args);

	public void onLoginSucceeded(Bundle args);
	public void onLoginFailed(Bundle args);
	
	/**
	 * Called by DelayTask with a null argument.
	 */
	public void onDelayCompleted(Bundle args);
	public void onDelayFailed(Bundle args);
	
	/**
	 * UserSessionManager sends ForgotPasswordTask results to this pair and DeactivateUserTask
	 * results to the setup pair below.
	 */
	public void onVerifySucceeded(Bundle args);
	public void onVerifyFailed(Bundle args);
	
	public void onSetupSucceeded(Bundle args);
	public void onSetupFailed(Bundle args);
}
