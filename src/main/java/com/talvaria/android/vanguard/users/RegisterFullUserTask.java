/*
 * Registers a new full user with the web service and stores it locally, reporting the outcome
 * through a result receiver. The framework runs doInBackground, which calls register on a worker
 * thread; register fills a request from the given VehicleQuote, posts it as JSON and, on result
 * code 1, inserts the quote locally with the returned token and GUID. onPostExecute then hands the
 * resulting pair to deliverResult on the main thread, which relies on the context that register
 * saved.
 */
package com.talvaria.android.vanguard.users;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.webservicepojo.ActivateUserResponse;
import com.talvaria.android.vanguard.webservicepojo.UserDetailsFullRequest;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.UnitConverter;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import json.JsonConverter;

/**
 * Run in the background when registering a new user.
 *
 */
public class RegisterFullUserTask extends AsyncTask<Context, Integer, Pair<Integer,String>>{

	/**
	 * Set from the first execute argument inside register and checked by deliverResult, so a
	 * result is only sent after register has run.
	 */
	private Context context;
	private TalvariaResultReceiver resultReceiver;
	private VehicleQuote userData;
	/**
	 * Request code by which UserSessionManager.onResult tells this task's results apart from those
	 * of the other tasks.
	 */
	public static final int REGISTER_FULL_CODE = 10151607;

	public RegisterFullUserTask(TalvariaResultReceiver resultReceiver, VehicleQuote userData){
		this.resultReceiver = resultReceiver;
		this.userData = userData;
	}
	
	@Override
	protected Pair<Integer,String> doInBackground(Context... params) {
		return register(params);
	}

	@Override
	protected void onPostExecute(Pair<Integer,String> result){
		deliverResult(result);
	}

	/**
	 * Try to create a new, fully registered user at the web service level.
	 * 
	 * On success the user token and access GUID returned by the web service are saved
	 * here together with the user's details.
	 *
	 * @return the result of the registration task.  This Pair will be an indication as to whether the task succeeded or failed.
	 */
	protected Pair<Integer,String> register(Context... params) {
		Pair<Integer,String> result = null;
		context = params[0];
		// The stored token and GUID are used as the HTTP credentials for this request.
		Pair<String,String> credentials = SettingsUtils.getUserTokenAndGuid(context);
		HTTPAuthenticator auth = new HTTPAuthenticator(credentials.first, credentials.second);		
		UserDetailsFullRequest rDetails = new UserDetailsFullRequest();

		rDetails.setClientid(context.getResources().getInteger(IntegerRes.client_id));
		rDetails.setDeviceid(DeviceStore.getDeviceId(context));
		rDetails.setPushtoken(DeviceStore.getAuthToken(context));
		// Each VehicleQuote value is copied only when non-null, so missing values stay unset in
		// the request; the mileage value is formatted as UTC for dob, and the rest map one to one
		// as written.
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

		
		JsonConverter converter = new JsonConverter();
		String json = converter.toJson(rDetails);
		// An empty JSON string or no available network gives code 98304, and no request is made.
		if (!StringUtils.isNullOrEmpty(json) && HttpRequestHelper.isNetworkAvailable(context, false)){
			String address = SettingsUtils.getWebserviceUrl(context)+"/user/activate/registered";
			HttpResult postResult = HttpRequestHelper.createAndPost(context, address, false, false, auth, json);
			// A null result or one carrying an exception, like any status other than 200, gives
			// code 0 with "Unknown error".
			if (postResult != null && postResult.getException() == null){
				Logger.logVerbose(context, "AsyncTaskRegisterFullUser", "status code:"+postResult.getStatusCode());
				if(postResult.getStatusCode() == 200){
					// Now read the content of the response.
					String responseDetails = StringUtils.readStringFromStream(context, postResult.getStream(), StringUtils.defaultEncoding);
					ActivateUserResponse responseObject = converter.fromJson(responseDetails, ActivateUserResponse.class);
					// Code 1 is the success value that UserSessionManager tests for.
					if (responseObject.getResultcode() == 1) {
						// The caller's own VehicleQuote is changed in place and then inserted, so
						// it still holds the token and GUID afterwards.
						userData.setUserToken(responseObject.getUsertoken());
						userData.setMaritalStatus(responseObject.getAccessGuid());
						userData.setImported(false);
						UserProviderUtils.insertUser(context, userData);
						// On success the second element is the new user token; on failure it is
						// the service's message.
						result = new Pair<Integer, String>(responseObject.getResultcode(), responseObject.getUsertoken());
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
		// Without a context or a receiver, the result is dropped without notice.
		if (context!=null && resultReceiver!=null){
			Bundle bResult = new Bundle();
			bResult.putInt(TalvariaResultReceiver.RESULT_TYPE_KEY, resultData.first);
			bResult.putString(TalvariaResultReceiver.RESULT_MESSAGE_KEY, resultData.second);    
			resultReceiver.send(REGISTER_FULL_CODE, bResult);		
		}		
	}
}
