/*
 * Sends this device's profile to the webservice once, off the main thread, and reports the outcome
 * to an UpdateCallback. The background step builds a DeviceProfileRequest from the first row of
 * ProviderDevices.deviceDetailsUri plus live Build and locale values, converts it to JSON and
 * posts it to "/device/update" with the stored user token and GUID. When the server answers with
 * result code 1, the same Build and locale values are written back to the local device row with
 * "h" set to 1. onPostExecute then routes the returned pair to onSuccess or onFailure on the main
 * thread.
 */
package com.talvaria.android.vanguard.devices;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Pair;

import json.JsonConverter;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderDevices;
import com.talvaria.android.vanguard.webservicepojo.DeviceProfileRequest;
import com.talvaria.android.vanguard.webservicepojo.GenericResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.net.HttpURLConnection;
import java.util.Locale;

/**
 * Task which performs a one-off update of the device profile
 */
public class DeviceProfileUpdateTask extends AsyncTask<Context, Void, Pair<Integer, String>>
{
	/**
	 * Assigned from the first execute argument in the background step; deliverResult notifies the
	 * listener only once this has been set.
	 */
	private Context context;
	UpdateCallback listener;
	
	public DeviceProfileUpdateTask(UpdateCallback listener)
	{
		this.listener = listener;
	}
	
	@Override
	protected Pair<Integer, String> doInBackground(Context... params)
	{
		return sendProfileUpdate(params);
	}
	
	protected Pair<Integer, String> sendProfileUpdate(Context... params)
	{
		// Default outcome, kept when the response is null, carries an exception or has a non-200
		// status, so those cases surface as code 0 with this message.
		Pair<Integer, String> result = new Pair<Integer, String>(0, "Unknown error");
		
		// Only the first argument is read, so execute must be given at least one Context.
		context = params[0];
		
		//Get Authentication info
		Pair<String, String> userInfo = SettingsUtils.getUserTokenAndGuid(context);
		
		HTTPAuthenticator authenticator = new HTTPAuthenticator(userInfo.first, userInfo.second);
		
		//Send HTTP request to update device on server
		DeviceProfileRequest request = new DeviceProfileRequest();
		
		//Build device info from content provider
		Cursor cursor = context.getContentResolver().query(ProviderDevices.deviceDetailsUri, null, null, null, null);
		
		// With no cursor or no row, the request is converted to JSON without any of these fields
		// set.
		if(cursor != null)
		{
			try
			{
				if(cursor.moveToFirst())
				{
					request.setDeviceid(cursor.getString(cursor.getColumnIndex("a")));
					request.setType(1);
					request.setOs("Android");
					// Manufacturer, model, release and build come from the running device rather
					// than the stored row, so the server receives current values.
					request.setManufacturer(Build.MANUFACTURER);
					request.setModel(Build.MODEL);
					request.setFirmware(Build.VERSION.RELEASE);//FIXME: SDK_INT instead?
					request.setBuild(Build.ID);
					request.setNickname(cursor.getString(cursor.getColumnIndex("f")));
					request.setClientid(context.getResources().getInteger(IntegerRes.client_id));
					request.setAppid(context.getResources().getInteger(IntegerRes.app_id));
					request.setLocale(Locale.getDefault().toString());
				}
			}
			finally
			{
				cursor.close();
			}
		}
		
		
		JsonConverter converter = new JsonConverter();
		
		//Covert to JSON for transport
		String jsonRequest = converter.toJson(request);
		
		// If the JSON is empty or the network check fails under the Wi-Fi-only upload setting, the
		// result becomes code 98304 with the no-connection message.
		if(!StringUtils.isNullOrEmpty(jsonRequest) && HttpRequestHelper.isNetworkAvailable(context, SettingsUtils.isWifiOnlyUpload(context)))
		{
			//Build device update URI for webservice
			String url = SettingsUtils.getWebserviceUrl(context) + "/device/update";
			
			HttpResult response = HttpRequestHelper.createAndPost(context, url, false, false, authenticator, jsonRequest);
			
			//TODO: Improve error message by looking at response URI
			if(response != null && response.getException() == null && response.getStatusCode() == HttpURLConnection.HTTP_OK)
			{
				//Get response from server
				GenericResponse genericResponse = converter.fromJson(StringUtils.readStringFromStream(context, response.getStream(), StringUtils.defaultEncoding), GenericResponse.class);
				
				// Only result code 1 counts as success; any other code returns 0 together with the
				// server's message.
				if(genericResponse.getResultcode() == 1)
				{
					//Update local database
					ContentValues values = new ContentValues();
					// Setting "h" to 1 is what DeviceStore.isRegistered reads as registered, and
					// the stored device fields are refreshed to the values just sent.
					values.put("h", 1);
					values.put("b", Build.MANUFACTURER);
					values.put("c", Build.MODEL);
					values.put("d", Build.VERSION.RELEASE);//FIXME: SDK_INT version instead?
					values.put("e", Build.ID);
					values.put("j", Locale.getDefault().toString());
					
					context.getContentResolver().update(ProviderDevices.deviceUpdateLocalUri, values, null, null);
					
					result = new Pair<Integer, String>(1, genericResponse.getResultmessage());
				}
				else
				{
					result = new Pair<Integer, String>(0, genericResponse.getResultmessage());
				}
			}
		}
		else
		{
			result = new Pair<Integer, String>(98304, "No internet connection");
		}
		
		return result;
	}//sendProfileUpdate(Context...)
	
	@Override
	protected void onPostExecute(Pair<Integer, String> result)
	{
		deliverResult(result);
	}//onPostExecute(Pair<Integer, String>)
	
	protected void deliverResult(Pair<Integer, String> result)
	{
		// Skipped when the background step never assigned context or no listener was given.
		if(context != null && listener != null)
		{
			// Code 1 means the server accepted the update; codes 0 and 98304 both go to onFailure
			// with their message.
			if(result.first == 1)
			{
				listener.onSuccess(result.second);
			}
			else
			{
				listener.onFailure(result.second);
			}
		}
	}
}
