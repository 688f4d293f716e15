package com.talvaria.android.vanguard.devices;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.ResultReceiver;

import com.talvaria.android.vanguard.sqlite.ProviderDevices;

/**
 * Wrapper class for storing and retrieving device information.
 */
public class DeviceStore
{
	/**
	 * Returns an empty string rather than null when no row exists, unlike getNickname and
	 * getAuthToken.
	 */
	public static String getDeviceId(Context context)
	{
		String result = "";
		
		Cursor cursor = context.getContentResolver().query(ProviderDevices.deviceIdUri, null, null, null, null);
		
		if(cursor != null)
		{
			try
			{
				if(cursor.moveToFirst())
				{
					result = cursor.getString(cursor.getColumnIndex("a"));
				}
			}
			finally
			{
				cursor.close();
			}
		}
		
		return result;
	}//getDeviceId()
	
	/**
	 * Follows the same rule as the service: only a stored 1 in "h" counts as registered.
	 */
	public static boolean isRegistered(Context context)
	{
		boolean isRegistered = false;
		
		Cursor cursor = context.getContentResolver().query(ProviderDevices.deviceSyncStateUri, null, null, null, null);
		
		if(cursor != null)
		{
			try
			{
				if(cursor.moveToFirst())
				{
					isRegistered = cursor.getInt(cursor.getColumnIndex("h")) == 1;
				}
			}
			finally
			{
				cursor.close();
			}
		}
		
		return isRegistered;
	}//isRegistered()
	
	public static String getNickname(Context context)
	{
		String nickname = null;
		
		Cursor cursor = context.getContentResolver().query(ProviderDevices.deviceNameUri, null, null, null, null);
		
		if(cursor != null)
		{
			try
			{
				if(cursor.moveToFirst())
				{
					nickname = cursor.getString(cursor.getColumnIndex("f"));
				}
			}
			finally
			{
				cursor.close();
			}
		}
		
		return nickname;
	}//getNickname()
	
	public static boolean saveNickname(Context context, String nickname)
	{
		boolean result = false;
		
		//Store in local database
		ContentValues values = new ContentValues();
		values.put("f", nickname);
		// True only if the provider reports at least one updated row. The server is not contacted
		// here.
		result = context.getContentResolver().update(ProviderDevices.deviceUpdateLocalUri, values, null, null) > 0;
		
		//TODO: If success, then call update profile service
		
		return result;
	}//saveNickname(String)
	
	/**
	 * Returns the authentication token stored for this device.
	 * 
	 * @param context The application context
	 * 
	 * @return The stored authentication token
	 */
	public static String getAuthToken(Context context)
	{
		String authToken = null;
		
		Cursor cursor = context.getContentResolver().query(ProviderDevices.deviceGcmTokenUri, null, null, null, null);
		
		if(cursor != null)
		{
			try
			{
				if(cursor.moveToFirst())
				{
					authToken = cursor.getString(cursor.getColumnIndex("g"));
				}
			}
			finally
			{
				cursor.close();
			}
		}
		
		return authToken;
	}//getAuthToken()
	
	/**
	 * Saves the authentication token to the local database.
	 * 
	 * @param context The application context
	 * @param token The new authentication token
	 * 
	 * @return Whether or not the new token was successfully saved
	 */
	public static boolean saveAuthToken(Context context, String token)
	{
		boolean result = false;
		
		//Store in local database
		ContentValues values = new ContentValues();
		values.put("g", token);
		//Clear the update-required flag
		values.put("i", 0);
		// The token and the reset "i" go in one update, so isUpdatePending returns false after a
		// successful save.
		result = context.getContentResolver().update(ProviderDevices.deviceUpdateLocalUri, values, null, null) > 0;
		
		return result;
	}
	
	/**
	 * Starts the ServiceUpdateDeviceProfile service to send an update of the
	 * device profile details to the server
	 * 
	 * @param context The application context
	 * @param resultReceiver The ResultReceiver to receive messages back from the service
	 */
	public static void requestUpdate(Context context, ResultReceiver resultReceiver)
	{
		//Send update request to remote database
		Intent intent = new Intent(context, ServiceUpdateDeviceProfile.class);
		// The service checks the receiver for null before every send, so null may be passed here.
		intent.putExtra(ServiceUpdateDeviceProfile.RECEIVER_KEY, resultReceiver);
		context.startService(intent);
	}
	
	/**
	 * Matches the service's private check. An empty details table reports no change.
	 */
	public static boolean isReleaseChanged(Context context)
	{
		boolean changed = false;
		
		Cursor cursor = context.getContentResolver().query(ProviderDevices.deviceDetailsUri, null, null, null, null);
		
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
	
	public static boolean isUpdatePending(Context context)
	{
		boolean result = false;
		
		Cursor cursor = context.getContentResolver().query(ProviderDevices.deviceDetailsUri, null, null, null, null);
		
		if(cursor != null)
		{
			try
			{
				if(cursor.moveToFirst())
				{
					// Only a stored 1 marks an update as pending. Any other value, or no row,
					// gives false.
					if(cursor.getInt(cursor.getColumnIndex("i")) == 1)
					{
						result = true;
					}
				}
			}
			finally
			{
				cursor.close();
			}
		}
		
		return result;
	}
}
