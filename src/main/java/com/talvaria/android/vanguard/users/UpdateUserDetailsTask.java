/*
 * Sends changed details of the current user to the web service and, once the service accepts them,
 * writes the same details to the local user. doInBackground calls update on a worker thread, which
 * builds a request from the VehicleQuote, the supplied current password and the current user's
 * token. onPostExecute passes the result pair to deliverResult on the main thread, which adds the
 * isUpgrade flag so UserSessionManager can route the outcome to either the register or the update
 * callbacks.
 */
package com.talvaria.android.vanguard.users;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;

import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.webservicepojo.GenericResponse;
import com.talvaria.android.vanguard.webservicepojo.UpdateUserDetailsFullRequest;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.UnitConverter;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import json.JsonConverter;

/**
 * Run in the background when updating details of an existing user.
 * Can also be used to convert an anonymous user to a fully-registered one.
 *
 */
public class UpdateUserDetailsTask extends AsyncTask<Context, Integer, Pair<Integer,String>>{

	private Context context;
	private TalvariaResultReceiver resultReceiver;
	private VehicleQuote userData;
	/**
	 * True when created by UserSessionManager.upgradeUser; it changes only which listener
	 * callbacks onResult picks.
	 */
	private boolean isUpgrade;
	/**
	 * Sent as the current password; upgradeUser passes null here.
	 */
	private String currentPassword;
	/**
	 * Request code that onResult matches to handle results from this task.
	 */
	public static final int UPDATE_CODE = 1722074;
	public static final String UPGRADE_KEY = "is_upgrade";

	public UpdateUserDetailsTask(TalvariaResultReceiver resultReceiver, VehicleQuote userData, String currentPassword, boolean isUpgrade){
		this.resultReceiver = resultReceiver;
		this.userData = userData;
		this.isUpgrade = isUpgrade;
		this.currentPassword = currentPassword;
	}
	
	@Override
	protected Pair<Integer,String> doInBackground(Context... params) {
		return update(params);
	}

	@Override
	protected void onPostExecute(Pair<Integer,String> result){
		deliverResult(result);
	}

	/**
	 * Try to upload details of an existing user at the web service level.
	 * 
	 * On success the local copy of the user is updated.
	 *
	 * @return the result of the update task.  This Pair will be an indication as to whether the task succeeded or failed.
	 */
	protected Pair<Integer,String> update(Context... params) {
		Pair<Integer,String> result = null;
		// Saved for deliverResult, which sends nothing while context is still null.
		context = params[0];
		Pair<String,String> credentials = SettingsUtils.getUserTokenAndGuid(context);
		HTTPAuthenticator auth = new HTTPAuthenticator(credentials.first, credentials.second);		
		UpdateUserDetailsFullRequest rDetails = new UpdateUserDetailsFullRequest();
		rDetails.setCurrentPassword(currentPassword);
		// As in registration, only non-null VehicleQuote values are copied, with mileage formatted
		// as UTC into dob.
		if (userData.getMileage() != null) rDetails.setDob(UnitConverter.formatUtc(userData.getMileage()));
		if (userData.getFuelType() != null) rDetails.setEmail(userData.getFuelType());
		if (userData.getMake() != null) rDetails.setFirstname(userData.getMake());
		if (userData.getModified() != null) rDetails.setGender(userData.getModified());
		if (userData.getOccupation() != null) rDetails.setLogin(userData.getOccupation());
		if (userData.getTrim() != null) rDetails.setPassword(userData.getTrim());
		if (userData.getOwnerType() != null) rDetails.setPostcode(userData.getOwnerType());
		if (userData.getPostcode() != null) rDetails.setRegion(userData.getPostcode());
		if (userData.getModel() != null) rDetails.setSurname(userData.getModel());
		if (userData.getTransmission() != null) rDetails.setVrm(userData.getTransmission());
		if (userData.getCoverLevel() != null) rDetails.setLoyaltynumber(userData.getCoverLevel());		
		// The request is tied to the local current user by sending that user's name as the user
		// token.
		rDetails.setUsertoken(UserProviderUtils.getCurrentUserName(context));		
		JsonConverter converter = new JsonConverter();
		String json = converter.toJson(rDetails);
		// Empty JSON or no network gives 98304 without a request; a null result, an exception or a
		// non-200 status gives 0 with "Unknown error".
		if (!StringUtils.isNullOrEmpty(json) && HttpRequestHelper.isNetworkAvailable(context, false)){
			String address = SettingsUtils.getWebserviceUrl(context)+"/user/update";
			HttpResult postResult = HttpRequestHelper.createAndPost(context, address, false, false, auth, json);
			if (postResult != null && postResult.getException() == null){
				if(postResult.getStatusCode() == 200){
					// Now read the content of the response.
					String responseDetails = StringUtils.readStringFromStream(context, postResult.getStream(), StringUtils.defaultEncoding);
					GenericResponse responseObject = converter.fromJson(responseDetails, GenericResponse.class);
					if (responseObject.getResultcode() == 1) {
						// The local user is updated only after the service returns code 1, so a
						// rejected update leaves local data unchanged.
						userData.setImported(false);						
						UserProviderUtils.updateUser(context, userData);
						// Success and failure both carry the service's result message here, unlike
						// registration, which returns the token on success.
						result = new Pair<Integer, String>(responseObject.getResultcode(), responseObject.getResultmessage());
					} else { //error 
						result = new Pair<Integer, String>(responseObject.getResultcode(), responseObject.getResultmessage());
					}	
				}else{
					result = new Pair<Integer, String>(0, "Unknown error");
				}
			}else{
				result = new Pair<Integer, String>(0, "Unknown error");
			}
		}else{
			//no internet connection
			result = new Pair<Integer, String>(98304, "No internet connection");
		}
		return result;		
	}
	
	/**
	 * Create and deliver the Bundle object that will contain the result of this background task.  Wraps in a
	 * TalvariaResultReceiver.
	 */
	protected void deliverResult(Pair<Integer,String> resultData){
		if (context!=null && resultReceiver!=null){
			Bundle bResult = new Bundle();
			bResult.putInt(TalvariaResultReceiver.RESULT_TYPE_KEY, resultData.first);
			bResult.putString(TalvariaResultReceiver.RESULT_MESSAGE_KEY, resultData.second); 
			// With isUpgrade true, onResult reports code 1 as onRegisterSucceeded and other codes
			// as onRegisterFailed.
			bResult.putBoolean(UPGRADE_KEY, isUpgrade);
			resultReceiver.send(UPDATE_CODE, bResult);		
		}		
	}
}
