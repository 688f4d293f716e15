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
import com.talvaria.android.vanguard.webservicepojo.UserDetailsAnonymousRequest;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import json.JsonConverter;

/**
 * Run in the background when activating the application for the first time. That is, when the user has not previously registered or logged in.
 *
 */
public class ActivateAnonymousUserTask extends AsyncTask<Context, Integer, Pair<Integer,String>>{

	/**
	 * Set only inside activate(), on the background thread; deliverResult() sends nothing while it
	 * is still null.
	 */
	private Context context;
	private TalvariaResultReceiver resultReceiver;
	/**
	 * Request code sent with the result; UserSessionManager.onResult switches on it to call the
	 * anonymous activation callbacks.
	 */
	public static final int ANONYMOUS_ACTIVATION_CODE = 1005258;

	public ActivateAnonymousUserTask(TalvariaResultReceiver resultReceiver){
		this.resultReceiver = resultReceiver;

	}
	
	@Override
	protected Pair<Integer,String> doInBackground(Context... params) {
		return activate(params);
	}

	@Override
	protected void onPostExecute(Pair<Integer,String> result){
		deliverResult(result);
	}

	/**
	 * Try to activate the app at the web service level as an anonymous user.
	 * 
	 * On success the web service responds with a user token and an access GUID, which are saved
	 * here as a new local user.
	 *
	 * @return the result of the activation task.  This Pair will be an indication as to whether the task succeeded or failed.
	 */
	protected Pair<Integer,String> activate(Context... params) {
		Pair<Integer,String> result = null;
		// params[0] is required; calling execute() with no Context throws here.
		context = params[0];
		Pair<String,String> credentials = SettingsUtils.getUserTokenAndGuid(context);
		HTTPAuthenticator auth = new HTTPAuthenticator(credentials.first, credentials.second);
		UserDetailsAnonymousRequest registrationDetails = new UserDetailsAnonymousRequest();
		registrationDetails.setClientid(context.getResources().getInteger(IntegerRes.client_id));
		registrationDetails.setDeviceid(DeviceStore.getDeviceId(context));

		registrationDetails.setPushtoken(DeviceStore.getAuthToken(context));
		JsonConverter converter = new JsonConverter();
		String json = converter.toJson(registrationDetails);
		// An empty payload and a missing network both give 98304 rather than 0, so callers can
		// tell them apart from server failures. Unlike the other user tasks, this one honours the
		// Wi-Fi-only upload setting.
		if (!StringUtils.isNullOrEmpty(json) && HttpRequestHelper.isNetworkAvailable(context, SettingsUtils.isWifiOnlyUpload(context))){
			String address = SettingsUtils.getWebserviceUrl(context)+"/user/activate/anonymous";
			HttpResult postResult = HttpRequestHelper.createAndPost(context, address, false, false, auth, json);
			if (postResult != null && postResult.getException() == null){
				if(postResult.getStatusCode() == 200){
					// Now read the content of the response.
					String responseDetails = StringUtils.readStringFromStream(context, postResult.getStream(), StringUtils.defaultEncoding);
					ActivateUserResponse responseObject = converter.fromJson(responseDetails, ActivateUserResponse.class);
					// A result code of 1 is the only success value; UserSessionManager tests for
					// the same value.
					if (responseObject.getResultcode() == 1) {
						VehicleQuote newUser = new VehicleQuote();
						newUser.setUserToken(responseObject.getUsertoken());
						// The access GUID is stored through setMaritalStatus.
						newUser.setMaritalStatus(responseObject.getAccessGuid());
						// Anonymous users are stored with imported set to true; registered and
						// logged-in users get false.
						newUser.setImported(true);
						UserProviderUtils.insertUser(context, newUser);

						// On success the second value is the user token; on failure it is the
						// server's message.
						result = new Pair<Integer, String>(responseObject.getResultcode(), responseObject.getUsertoken());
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
			resultReceiver.send(ANONYMOUS_ACTIVATION_CODE, bResult);		
		}		
	}
}
