/*
 * Pulls the current temperature and description out of a weather JSON response and saves them
 * through the content resolver. It updates the row with id 1 if that row exists and inserts a row
 * otherwise. The result is true only when a write reports a positive result.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.wunelliutilities.JsonUtils;
import com.talvaria.android.wunelliutilities.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherStore
{
	private static final String LOG_TAG = WeatherStore.class.getSimpleName();

	/**
	 * Reads data.current_condition[0].temp_C and data.current_condition[0].weatherDesc[0].value.
	 * If any level is missing, the table is left untouched and the method returns false.
	 */
	public static boolean storeWeather(Context context, JSONObject obj)
	{
		boolean success = false;

		JSONObject container = JsonUtils.getJsonObject(context, obj, LOG_TAG, "data");
		if (container != null)
		{
			JSONArray arr = JsonUtils.getJsonArray(context, container, LOG_TAG, "current_condition");
			if (arr != null)
			{
				JSONObject ref = JsonUtils.getJsonObjectAt(context, arr, LOG_TAG, 0);
				if (ref != null)
				{
					String temp = JsonUtils.getString(context, ref, LOG_TAG, "temp_C");
					JSONArray arrWeatherDesc = JsonUtils.getJsonArray(context, ref, LOG_TAG, "weatherDesc");

					String description = null;

					if (arrWeatherDesc != null)
					{
						JSONObject weatherDesc = JsonUtils.getJsonObjectAt(context, arrWeatherDesc, LOG_TAG, 0);
						if (weatherDesc != null)
						{
							description = JsonUtils.getString(context, weatherDesc, LOG_TAG, "value");
						}
					}

					// Both values must be non-empty, so a response with a temperature but no
					// description stores nothing.
					if (!StringUtils.isNullOrEmpty(temp) && !StringUtils.isNullOrEmpty(description))
					{
						// the weather table holds a single row with id 1
						String[] projection = {"_id"};
						Cursor cur = context.getContentResolver().query(ContentProviderVanguard.weatherUri, projection, "_id = 1", null, null);

						boolean update = false;

						// Only a count of exactly one switches to update; a count of zero leads to
						// an insert.
						if ((cur.getCount() == 1))
						{
							update = true;
						}

						cur.close();

						// columns: a = last updated time, b = description, c = temperature in C
						ContentValues vals = new ContentValues();
						vals.put("a", System.currentTimeMillis());
						vals.put("b", description);
						vals.put("c", temp);

						int result = 0;

						if (update)
						{
							result = context.getContentResolver().update(ContentProviderVanguard.weatherUri, vals, "_id = 1", null);
						}
						else
						{
							Uri uri = context.getContentResolver().insert(ContentProviderVanguard.weatherUri, vals);
							String lastPathSegment = uri.getLastPathSegment();
							// The new row id is parsed from the last path segment of the returned
							// URI, so a URI ending in /1 makes result 1.
							int nextRowId = Integer.parseInt(lastPathSegment);

							result = nextRowId;
						}

						// result holds either the count of updated rows or the inserted row id,
						// and it must be positive to count as success.
						if (result > 0)
						{
							success = true;
						}
					}
				}
			}
		}

		return success;
	}
}
