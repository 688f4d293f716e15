/*
 * Reads and writes rows of the countries table through the app's content provider at countriesUri.
 * insertRecord stores an id, code, name and alias under columns a to d. The two lookups return the
 * stored id (column a) for a row matched on column b or on column c. Each lookup is an
 * independent, synchronous query on the calling thread that closes its cursor before returning.
 */
package app.country;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;

public class CountryCodes {
    public static final int REGION_1 = 1;
    public static final int REGION_2 = 2;
    public static final int REGION_3 = 3;
    public static final int REGION_4 = 4;

    public static final String GB_CODE = "GB";
    public static final String AUS_CODE = "AUS";
    public static final String ZA_CODE = "ZA";
    public static final String NZ_CODE = "NZ";

    public static final String GREAT_BRITAIN_NAME = "Great Britain";
    public static final String AUSTRALIA_NAME = "Australia";
    public static final String SOUTH_AFRICA_NAME = "South Africa";
    public static final String NEW_ZEALAND_NAME = "New Zealand";

    /**
     * Writes one row with no duplicate check in this method, so whether a repeated id or code is
     * rejected or replaced is up to the provider.
     */
    public static void insertRecord(Context c, int id, String code, String name, String alias)
    {
        // Add a new country record
        ContentValues values = new ContentValues();
        values.put("a", id);
        values.put("b", code);
        values.put("c", name);
        values.put("d", alias);

        c.getContentResolver().insert(ContentProviderVanguard.countriesUri, values);
    }


    /**
     * Matches the account token against column b, the column insertRecord fills with the code, and
     * returns column a of the first matching row; it returns 0 when nothing matches or the query
     * returns null.
     */
    public static int getRecordId(Context c)
    {
        // get the account token
        String token = SettingsUtils.getAccountToken(c);
        int regionId = 0;
        String[] projection = { "a" };
        // String.valueOf turns a null token into the text null, which sqlEscapeString then quotes,
        // so a null token is looked up as that literal.
        String selection = "b = " + DatabaseUtils.sqlEscapeString(String.valueOf(token));
        Cursor results =  c.getContentResolver().query(ContentProviderVanguard.countriesUri, projection, selection, null, null);
        try {
            if (results != null && results.moveToFirst())
                regionId = results.getInt(0);
        } finally {
            if (results != null)
                results.close();
        }
        return regionId;
    }


    /**
     * Same lookup as getRecordId but against column c, the name passed to insertRecord; a key
     * equal to AUSTRALIA_NAME would find the row inserted with that name, and 0 comes back if
     * there is none.
     */
    public static int getRecordIdByKey(Context c, String key)
    {
        int regionId = 0;

        String[] projection = { "a" };
        String selection = "c = " + DatabaseUtils.sqlEscapeString(String.valueOf(key));

        Cursor q = c.getContentResolver().query(ContentProviderVanguard.countriesUri, projection, selection, null, null);
        try {
            if (q != null && q.moveToFirst())
                regionId = q.getInt(0);
        } finally {
            if (q != null)
                q.close();
        }

        return regionId;
    }


}
