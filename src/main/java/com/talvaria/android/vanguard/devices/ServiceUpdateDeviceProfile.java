/*
 * Background service that makes sure the server holds this device's profile. onHandleIntent first
 * refreshes the stored release, build and locale when they differ from the running device, then
 * reads the sync flag "h"; when it is not 1, it posts the stored device row as JSON to
 * "/device/update" and, on server result code 1, sets "h" to 1 and sends UPDATE_SUCCESS_CODE to
 * the ResultReceiver. DeviceStore.requestUpdate starts it with the receiver in the RECEIVER_KEY
 * extra. Both private checks read the first row of ProviderDevices.deviceDetailsUri.
 */
package com.talvaria.android.vanguard.devices;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.ResultReceiver;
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
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import java.util.Locale;

public class ServiceUpdateDeviceProfile extends AsyncServiceBase
{
	//constants
	private static final String TAG = ServiceUpdateDeviceProfile.class.getSimpleName();
	
	public static final String RESULT_CODE_KEY = "result_code";
	/**
	 * Sent to the ResultReceiver only after the server accepts the profile; the no-network path
	 * sends 98304 instead.
	 */
	public static final int UPDATE_SUCCESS_CODE = 5376;
	
	
	//constructor
	public ServiceUpdateDeviceProfile()
	{
		super(TAG);
	}

	@Override
	protected boolean onHandleIntent(ResultReceiver resultReceiver, Intent intent)
	{
		boolean result = false;
		
		//Get authentication info
		Pair<String, String> userInfo = SettingsUtils.getUserTokenAndGuid(this);
		
		HTTPAuthenticator authenticator = new HTTPAuthenticator(userInfo.first, userInfo.second);
		
		//local update
		if(isReleaseChanged() || isLocaleChanged())
		{
			ContentValues values = new ContentValues();
			values.put("d", Build.VERSION.RELEASE);//FIXME: Build.VERSION.SDK_INT instead?
			values.put("e", Build.ID);
			values.put("j", Locale.getDefault().toString());
			getContentResolver().update(ProviderDevices.deviceUpdateLocalUri, values, null, null);
		}
		
		boolean isRegistered = false;
		
		//Get registration status from the device
		Cursor cursor = getContentResolver().query(ProviderDevices.deviceSyncStateUri, null, null, null, null);
		
		if(cursor != null)//Paranoia
		{
			try
			{
				if(cursor.moveToFirst())
				{
					// A missing cursor or empty table leaves isRegistered false, so the profile is
					// sent.
					isRegistered = (cursor.getInt(cursor.getColumnIndex("h")) == 1) ? true : false;
				}
			}
			finally
			{
				cursor.close();
			}
		}
		
		//Only send the update if the device is not registered yet
		if( !isRegistered)
		{
			//Send HTTP request to update device on server
			DeviceProfileRequest request = new DeviceProfileRequest();
			
			//Build device info from content provider
			cursor = getContentResolver().query(ProviderDevices.deviceDetailsUri, null, null, null, null);
			
			if(cursor != null)
			{
				try
				{
					if(cursor.moveToFirst())
					{
						request.setDeviceid(cursor.getString(cursor.getColumnIndex("a")));
						request.setType(1);
						request.setOs("Android");
						// Unlike DeviceProfileUpdateTask, these fields come from the stored row
						// rather than from Build, and no app id is set; only the locale is taken
						// live.
						request.setManufacturer(cursor.getString(cursor.getColumnIndex("b")));
						request.setModel(cursor.getString(cursor.getColumnIndex("c")));
						request.setFirmware(cursor.getString(cursor.getColumnIndex("d")));//FIXME: SDK_INT style instead?
						request.setBuild(cursor.getString(cursor.getColumnIndex("e")));
						request.setNickname(cursor.getString(cursor.getColumnIndex("f")));
						request.setClientid(getResources().getInteger(IntegerRes.client_id));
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
			
			if( !StringUtils.isNullOrEmpty(jsonRequest) && HttpRequestHelper.isNetworkAvailable(this, SettingsUtils.isWifiOnlyUpload(this)))
			{
				//Build device update URI for webservice
				String url = SettingsUtils.getWebserviceUrl(this) + "/device/update";
				
				//Send request
				HttpResult response = HttpRequestHelper.createAndPost(this, url, false, false, authenticator, jsonRequest);
				
				// A null response, an exception, a non-200 status or a result code other than 1
				// all return false without sending anything to the receiver.
				if(response != null && response.getException() == null && response.getStatusCode() == 200)
				{
					//Get response from server
					GenericResponse genericResponse = converter.fromJson(StringUtils.readStringFromStream(this, response.getStream(), StringUtils.defaultEncoding), GenericResponse.class);
					
					if(genericResponse.getResultcode() == 1)
					{
						//Update local database
						ContentValues values = new ContentValues();
						// Only the sync flag is written here, because the device fields were
						// already refreshed at the start.
						values.put("h", 1);
						getContentResolver().update(ProviderDevices.deviceUpdateLocalUri, values, null, null);
						
						//Callback to activity
						if(resultReceiver != null)
						{
							resultReceiver.send(UPDATE_SUCCESS_CODE, null);
						}
						
						result = true;
					}
				}
			}
			else
			{
				//Callback to activity
				if(resultReceiver != null)
				{
					// Sent when the JSON is empty or the network check fails, the same code
					// DeviceProfileUpdateTask returns in that case.
					resultReceiver.send(98304, null);
				}
			}
		}
		else//isRegistered
		{
			//Already registered, nothing to send
			result = true;
		}
		
		return result;
	}//onHandleIntent
	
	/**
	 * Compares stored column "d" with Build.VERSION.RELEASE, ignoring case; returns false when
	 * there is no cursor or no row.
	 */
	private boolean isReleaseChanged()
	{
		boolean changed = false;
		
		Cursor cursor = getContentResolver().query(ProviderDevices.deviceDetailsUri, null, null, null, null);
		
		if(cursor != null)
		{
			try
			{
				if(cursor.moveToFirst())
				{
					changed = !(cursor.getString(cursor.getColumnIndex("d")).equalsIgnoreCase(Build.VERSION.RELEASE));
				}
			}
			finally
			{
				cursor.close();
			}
		}
		
		return changed;
	}//isReleaseChanged()
	
	private boolean isLocaleChanged()
	{
		boolean changed = false;
		
		Cursor cursor = getContentResolver().query(ProviderDevices.deviceDetailsUri, null, null, null, null);
		
		if(cursor != null)
		{
			try
			{
				if(cursor.moveToFirst())
				{
					// A null "j" counts as changed, so a row that never stored a locale is filled
					// in on the first run; otherwise the stored text is compared with
					// Locale.getDefault().toString(), ignoring case.
					changed = cursor.isNull(cursor.getColumnIndex("j")) ? true : !(cursor.getString(cursor.getColumnIndex("j")).equalsIgnoreCase(Locale.getDefault().toString()));
				}
			}
			finally
			{
				cursor.close();
			}
		}
		
		return changed;
	}//isLocaleChanged()
}
