package com.talvaria.android.vanguard.users;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.wunelliutilities.ResultListener;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;

/**
 * Handles the activities that constitute creating/managing a user session.
 * Responds to ResultListener type callbacks.
 */
public class UserSessionManager implements ResultListener{

	UserSessionListener listener;
	private TalvariaResultReceiver resultReceiver;
	Context context;
	
	/**
	 * @param context  Represents the context in which Activities operate
	 * @param listener  The listener, of type UserSessionListener that will receive notification of results.
	 */
	public UserSessionManager(Context context, UserSessionListener listener){
        try {
            this.listener = listener;
        } catch (ClassCastException e) {
            throw new ClassCastException(listener.toString()
                    + " must implement IUserSessionManagerListener");
        }
        // The Handler binds to the looper of the constructing thread, so this manager must be
        // created on a thread with a Looper, and results arrive on that thread.
        resultReceiver = new TalvariaResultReceiver(new Handler());
        resultReceiver.setResultListener(this);
        this.context = context;
	}

	/**
	 * Activate the app for the first time. This runs the anonymous activation
	 * task in the background, which registers the device with the web service
	 * and saves the returned user.
	 */
	public void activateAnonymousUser() {		
		(new ActivateAnonymousUserTask(resultReceiver)).execute(context);
	}

	/**
	 * Create a new, full user.
	 * <p>
	 * UNLESS the integer resource upgrade_anon_user_to_registered is set 
	 * to '1', in which case this will just call upgradeUser().
	 * </p>
	 */
	public void registerUser(VehicleQuote userData){
		// A value of 1 turns registration into an upgrade of the current anonymous user.
		if (context.getResources().getInteger(IntegerRes.upgrade_anon_user_to_registered) == 1){
			upgradeUser(userData);
		}else{
			(new RegisterFullUserTask(resultReceiver, userData)).execute(context);
		}
	}
	
	/**
	 * Changes an existing anonymous user to a fully registered one.
	 * <p>
	 * UNLESS there is no current user in the database, in which case a new full user is registered.
	 * </p>
	 */
	public void upgradeUser(VehicleQuote userData){
		// -1 means no current user is stored.
		int existingUserId = UserProviderUtils.getCurrentUserId(context);
		
		if (existingUserId != -1) { //there is a user that needs to be updated
			(new UpdateUserDetailsTask(resultReceiver, userData, null, true)).execute(context);
		} else {
			(new RegisterFullUserTask(resultReceiver, userData)).execute(context);
		}
	}

	/**
	 * Updates details of a registered user
	 */
	public void updateUserDetails(VehicleQuote userData, String currentPassword){
		(new UpdateUserDetailsTask(resultReceiver, userData, currentPassword, false)).execute(context);
	}

	/**
	 * Logs the user in and stores the returned user details in the database.
	 */
	public void loginUser(VehicleQuote userData){
		(new LoginUserTask(resultReceiver, userData)).execute(context);
	}
	
	/**
	 * Runs a DelayTask in the background; when it is done the listener's onDelayCompleted
	 * or onDelayFailed method is called.
	 */
	public void waitForDelay(){
		(new DelayTask(this)).execute();
	}
		
	public void refreshSession() {
		(new DeactivateUserTask(resultReceiver)).execute(context);
	}
	public void resetPassword(String email, String authenticationId) {
		(new ForgotPasswordTask(resultReceiver, email, authenticationId)).execute(context);
	}

	@Override
	public void onResult(int requestType, Bundle resultData) {
		// A missing Bundle leaves -1, which every case treats as failure.
		int resultType = -1;
		if (resultData != null) resultType = resultData.getInt(TalvariaResultReceiver.RESULT_TYPE_KEY);
		
		switch (requestType){
		case ActivateAnonymousUserTask.ANONYMOUS_ACTIVATION_CODE:
			if (resultType == 1) listener.onAnonymousActivated(resultData); else listener.onAnonymousActivationFailed(resultData); break;
		case RegisterFullUserTask.REGISTER_FULL_CODE:
			if (resultType == 1) listener.onRegisterSucceeded(resultData); else listener.onRegisterFailed(resultData); break;
		case UpdateUserDetailsTask.UPDATE_CODE:
			// Upgrades come back under UPDATE_CODE; the flag echoed by UpdateUserDetailsTask picks
			// the register or the update callbacks.
			if (resultData.getBoolean(UpdateUserDetailsTask.UPGRADE_KEY)) {
				if (resultType == 1) listener.onRegisterSucceeded(resultData); else listener.onRegisterFailed(resultData);
			} else {
				if (resultType == 1) listener.onUpdateSucceeded(resultData); else listener.onUpdateFailed(resultData);
			}
			break;
		case LoginUserTask.LOGIN_CODE:
			if (resultType == 1) listener.onLoginSucceeded(resultData); else listener.onLoginFailed(resultData); break;
		// These request codes must equal the ones sent by the verify and setup tasks, or their
		// results are dropped.
		case ForgotPasswordTask.RESULT_CODE:
			if (resultType == 1) listener.onVerifySucceeded(resultData); else listener.onVerifyFailed(resultData); break;
		case DeactivateUserTask.RESULT_CODE:
			if (resultType == 1) listener.onSetupSucceeded(resultData); else listener.onSetupFailed(resultData); break;
		// Any other request code is ignored without a callback.
		default:break;
		}
	}


}
