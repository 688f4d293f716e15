package com.talvaria.android.vanguard.users;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.webservicepojo.LoginUserRequest;
import com.talvaria.android.vanguard.webservicepojo.LoginUserResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.UnitConverter;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import json.JsonConverter;

/**
 * Run in the background when logging in an existing user.
 *
 */
public class LoginUserTask extends AsyncTask<Context, Integer, Pair<Integer,String>>{

	private Context context;
	private TalvariaResultReceiver resultReceiver;
	/**
	 * Only the login (getOccupation), email (getFuelType) and password (getTrim) are read from it.
	 */
	private VehicleQuote userData;
	public static final int LOGIN_CODE = 1314221;

	public LoginUserTask(TalvariaResultReceiver resultReceiver, VehicleQuote userData){
		this.resultReceiver = resultReceiver;
		this.userData = userData;
	}
	
	@Override
	protected Pair<Integer,String> doInBackground(Context... params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(Pair<Integer,String> result){
		deliverResult(result);
	}

	/**
	 * Try to log the user in at the web service level.
	 * 
	 * On success the user details and stats returned by the web service are saved here,
	 * either into an existing local user with the same user token or into a new one.
	 *
	 * @return the result of the login task.  This Pair will be an indication as to whether the task succeeded or failed.
	 */
	protected Pair<Integer,String> login(Context... params) {
		Pair<Integer,String> result = null;
		context = params[0];
		Pair<String,String> credentials = SettingsUtils.getUserTokenAndGuid(context);
		HTTPAuthenticator auth = new HTTPAuthenticator(credentials.first, credentials.second);
		LoginUserRequest login = new LoginUserRequest();
		login.setClientid(context.getResources().getInteger(IntegerRes.client_id));
		login.setDeviceid(DeviceStore.getDeviceId(context));
		login.setPushtoken(DeviceStore.getAuthToken(context));
		login.setLogin(userData.getOccupation());
		login.setEmail(userData.getFuelType());
		login.setPassword(userData.getTrim());
		// The stat types held locally are sent with the request.
		login.setStats(UserProviderUtils.getStatTypes(context));
		int appId = context.getResources().getInteger(IntegerRes.app_id);
		// An app id of 0 or less is left out of the request.
		if (appId > 0) login.setAppid(appId);
		JsonConverter converter = new JsonConverter();
		String json = converter.toJson(login);
		if (!StringUtils.isNullOrEmpty(json) && HttpRequestHelper.isNetworkAvailable(context, false)){
			String address = SettingsUtils.getWebserviceUrl(context)+"/user/login";
			HttpResult postResult = HttpRequestHelper.createAndPost(context, address, false, false, auth, json);
			if (postResult != null && postResult.getException() == null){
				Logger.logVerbose(context, "AsyncTaskUserLogin", "status code:"+postResult.getStatusCode());
				if(postResult.getStatusCode() == 200){
					// Now read the content of the response.
					String responseDetails = StringUtils.readStringFromStream(context, postResult.getStream(), StringUtils.defaultEncoding);
					LoginUserResponse responseObject = converter.fromJson(responseDetails, LoginUserResponse.class);
					if (responseObject.getResultcode() == 1) {
						// A fresh object is filled from the response; the caller's userData is not
						// changed.
						VehicleQuote newUser = new VehicleQuote();
						// Parsed only when present; the pattern expects milliseconds, e.g.
						// 1980-05-01T00:00:00.000.
						if (!StringUtils.isNullOrEmpty(responseObject.getUser().getDob())) newUser.setMileage(UnitConverter.parseUtcToMillis(context, responseObject.getUser().getDob(), "yyyy-MM-dd'T'HH:mm:ss.SSS"));
						newUser.setFuelType(responseObject.getUser().getEmail());
						newUser.setMake(responseObject.getUser().getFirstname());
						newUser.setOccupation(responseObject.getUser().getLogin());
						newUser.setOwnerType(responseObject.getUser().getPostcode());
						newUser.setPostcode(responseObject.getUser().getRegion());
						newUser.setModel(responseObject.getUser().getSurname());
						newUser.setTransmission(responseObject.getUser().getVrm());
						newUser.setImported(false);
						newUser.setMaritalStatus(responseObject.getAccessGuid());
						newUser.setModified(Boolean.parseBoolean(responseObject.getUser().getGender()));
						newUser.setExcess(responseObject.getClientName());
						newUser.setCoverLevel(responseObject.getUser().getLoyaltynumber());
						
						// Existing local users are matched by user token; any value above 0 is a
						// found row id.
						int existingUserId = UserProviderUtils.getUserIdByName(context, responseObject.getUsertoken());
						if (existingUserId > 0) {//A user with this user token already exists, update it
							// In this branch newUser carries no user token; only the insert branch
							// sets it.
							UserProviderUtils.activateUser(context, existingUserId);
							UserProviderUtils.deactivateUser(context, existingUserId);
							UserProviderUtils.updateUser(context, newUser);
							// Stats are saved after the user row is written, in both branches.
							UserProviderUtils.saveUserStats(context, responseObject.getStats());
						} else { //Save user for the first time
							newUser.setUserToken(responseObject.getUsertoken());
							UserProviderUtils.insertUser(context, newUser);
							UserProviderUtils.saveUserStats(context, responseObject.getStats());
						}
						
						// Success returns the server's message, not the token.
						result = new Pair<Integer, String>(responseObject.getResultcode(), responseObject.getResultmessage());
					} else { //error 
						result = new Pair<Integer, String>(responseObject.getResultcode(), responseObject.getResultmessage());
					}	
				}else{
					// A non-200 status and a transport exception both map to code 0.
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
			resultReceiver.send(LOGIN_CODE, bResult);		
		}		
	}
}
