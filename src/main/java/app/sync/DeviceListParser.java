/*
 * Turns a JSON object holding a "devices" array into RegisteredDevice objects. Each parse failure
 * is logged and the bad piece is skipped rather than ending the whole parse.
 */
package app.sync;

import android.content.Context;

import com.talvaria.android.vanguard.devices.RegisteredDevice;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceListParser
{
	private static final String LOG_TAG = DeviceListParser.class.getSimpleName();

	/**
	 * Returns null when obj is null, when the "devices" array is missing, or when it is empty.
	 * Otherwise it returns a list, which is empty if every entry is skipped.
	 */
	public static ArrayList<RegisteredDevice> parseDevices(Context context, JSONObject obj)
	{
		if (obj != null)
		{
			JSONArray arr = null;
			try
			{
				arr = obj.getJSONArray("devices");
			}
			catch (JSONException e)
			{
				Logger.logError(context, LOG_TAG, "Unable to parse Device Objects from JSONArray");
				e.printStackTrace();
			}

			if ((arr != null) && (arr.length() > 0))
			{
				ArrayList<RegisteredDevice> devices = new ArrayList<>();

				for (int i = 0; i < arr.length(); i++)
				{
					JSONObject device = null;
					try
					{
						device = arr.getJSONObject(i);
					}
					catch (JSONException e)
					{
						Logger.logError(context, LOG_TAG, "Unable to parse Device Object from JSON");
						e.printStackTrace();
					}

					// An entry that is not a JSON object leaves device null and is skipped, and
					// the loop goes on to the next index.
					if (device != null)
					{
						String did = "";
						try
						{
							did = device.getString("did");
						}
						catch (JSONException e)
						{
							Logger.logError(context, LOG_TAG, "Unable to parse Device ID from JSON");
							e.printStackTrace();
						}

						String name = "";
						try
						{
							name = device.getString("dnn");
						}
						catch (JSONException e)
						{
							Logger.logError(context, LOG_TAG, "Unable to parse Device Nickname from JSON");
							e.printStackTrace();
						}

						// Entries without a non-empty "did" are dropped. A missing "dnn" is only
						// logged and leaves the name as the empty string.
						if (!StringUtils.isNullOrEmpty(did))
						{
							RegisteredDevice dev = new RegisteredDevice(did, name);
							devices.add(dev);
						}
					}
				}

				return devices;
			}
		}

		return null;
	}
}
