/*
 * Wraps org.json parsing and typed lookups so that failures become logged errors and default
 * return values instead of thrown JSONExceptions. The key-based getters check has() first, so a
 * missing key returns its default silently; only a value of the wrong type is logged through
 * Logger.logError with the caller's tag. The defaults are null for objects and arrays, an empty
 * string for strings, -1 for ints and 0 for doubles.
 */
package com.talvaria.android.wunelliutilities;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Used only by the two parse methods; the getters log under the logTag the caller passes.
     */
    private static final String TAG = JsonUtils.class.getSimpleName();

    /**
     * True when the text parses as either a JSON object or a JSON array; a bare value such as 42
     * gives false.
     */
    public static boolean isValidJson(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException e) {
            try {
                new JSONArray(json);
            } catch (JSONException e2) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null, after logging, when the text is not a JSON object.
     */
    public static JSONObject parseJsonObject(Context context, String jsonString) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            Logger.logError(context, TAG, "JSONObject Decoding Exception");
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static JSONArray parseJsonArray(Context context, String jsonString) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonString);
        } catch (JSONException e) {
            Logger.logError(context, TAG, "JSONArray Decoding Exception");
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Safely attempts to get a JSON object from another JSON object, given a KEY.
     */
    public static JSONObject getJsonObject(Context context, JSONObject containingJsonObject, String logTag, String JsonObjectKey) {
        JSONObject jsonObject = null;
        // The container must be non-null. The has() check means a missing key returns null without
        // logging.
        if (containingJsonObject.has(JsonObjectKey)) {
            try {
                jsonObject = containingJsonObject.getJSONObject(JsonObjectKey);
            } catch (JSONException e) {
                Logger.logError(context, logTag, "Failed to parse JSONObject: " + JsonObjectKey + " from JSON Object");
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    public static String getString(Context context, JSONObject jsonObject, String logTag, String stringKey) {
        String jsonString = "";
        if (jsonObject.has(stringKey)) {
            try {
                // getString coerces non-string values, so a stored 5 comes back as "5".
                jsonString = jsonObject.getString(stringKey);
            } catch (JSONException e) {
                Logger.logError(context, logTag, "Failed to parse String: " + stringKey + " from JSON Object");
                e.printStackTrace();
            }
        }

        return jsonString;
    }

    public static int getInt(Context context, JSONObject jsonObject, String logTag, String number) {
        // The -1 default cannot be told apart from a stored -1. getInt also coerces, so 3.9 gives
        // 3 and the string "7" gives 7.
        int jsonInt = -1;
        if (jsonObject.has(number)) {
            try {
                jsonInt = jsonObject.getInt(number);
            } catch (JSONException e) {
                Logger.logError(context, logTag, "Failed to parse Int: " + number + " from JSON Object");
                e.printStackTrace();
            }
        }

        return jsonInt;
    }

    public static double getDouble(Context context, JSONObject jsonObject, String logTag, String doubleKey) {
        // A missing key and a stored 0 both return 0.
        double jsonDouble = 0;
        if (jsonObject.has(doubleKey)) {
            try {
                jsonDouble = jsonObject.getDouble(doubleKey);
            } catch (JSONException e) {
                Logger.logError(context, logTag, "Failed to parse Int: " + doubleKey + " from JSON Object");
                e.printStackTrace();
            }
        }

        return jsonDouble;
    }

    /**
     * There is no has() check here; an index out of range or an element that is not an object is
     * logged and gives null.
     */
    public static JSONObject getJsonObjectAt(Context context, JSONArray jsonArray, String logTag, int jsonObjectAtPosition) {
        JSONObject jsonObjectAt = null;
        try {
            jsonObjectAt = jsonArray.getJSONObject(jsonObjectAtPosition);
        } catch (JSONException e) {
            Logger.logError(context, logTag, "Failed to parse JSON object from JSON array");
            e.printStackTrace();
        }

        return jsonObjectAt;
    }

    public static JSONArray getJsonArray(Context context, JSONObject jsonObject, String logTag, String JsonArrayKey) {
        JSONArray jsonArray = null;
        // As with the other getters, a missing key returns null without logging.
        if (jsonObject.has(JsonArrayKey)) {
            try {
                jsonArray = jsonObject.getJSONArray(JsonArrayKey);
            } catch (JSONException e) {
                Logger.logError(context, logTag, "Failed to parse " + JsonArrayKey + " array from JSON Object");
                e.printStackTrace();
            }
        }

        return jsonArray;
    }
}
