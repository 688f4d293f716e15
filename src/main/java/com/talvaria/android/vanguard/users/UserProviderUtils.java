/*
 * Static helpers that read and write user rows and stat rows through the ContentResolver, using
 * the URIs of ProviderUser and ProviderStats and single-letter column names. Each query opens a
 * Cursor and closes it in a finally block, then maps the first row, or every row, into a
 * VehicleQuote, a primitive, a string or a StatKeyValuePair. getCurrentUserId supplies the c value
 * that scopes every stats read and write, and returns -1 when there is no current row. insertUser
 * and updateUser copy only non-null VehicleQuote fields, and the update methods address a row by
 * appending its id to an update URI's string.
 */
package com.talvaria.android.vanguard.users;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.talvaria.android.vanguard.ArrayResourceIds;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.sqlite.ProviderStats;
import com.talvaria.android.vanguard.sqlite.ProviderUser;
import com.talvaria.android.vanguard.sqlite.SimpleTableHelper;
import com.talvaria.android.vanguard.sqlite.UserTable;
import com.talvaria.android.vanguard.webservicepojo.StatKeyValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserProviderUtils {

    /**
     * Returns null when the current-user query yields no row. Otherwise it fills a VehicleQuote
     * from the first row, storing the row's _id through setYear.
     */
    public static VehicleQuote getCurrentUser(Context mContext) {
        VehicleQuote item = null;
        Cursor c = mContext.getContentResolver().query(ProviderUser.CURRENT_USER_URI, UserTable.ALL_COLUMNS, null, null, null);
        try {
            if (c.moveToFirst()) {
                item = new VehicleQuote();
                // Integer flag columns become true only when they hold exactly 1, so 0, 2 or -1
                // all read as false.
                item.setImported(c.getInt(c.getColumnIndex("j")) == 1 ? true : false);
                item.setNewVehicle(c.getInt(c.getColumnIndex("o")) == 1 ? true : false);
                item.setMileage(c.getLong(c.getColumnIndex("e")));
                item.setFuelType(c.getString(c.getColumnIndex("f")));
                item.setMake(c.getString(c.getColumnIndex("c")));
                item.setModified(c.getInt(c.getColumnIndex("k")) == 1 ? true : false);
                item.setOccupation(c.getString(c.getColumnIndex("n")));
                item.setTrim(c.getString(c.getColumnIndex("h")));
                item.setOwnerType(c.getString(c.getColumnIndex("l")));
                item.setPostcode(c.getString(c.getColumnIndex("m")));
                item.setModel(c.getString(c.getColumnIndex("d")));
                item.setYear(c.getInt(c.getColumnIndex("_id")));
                item.setBodyType(c.getString(c.getColumnIndex("b")));
                item.setTransmission(c.getString(c.getColumnIndex("g")));
                item.setMaritalStatus(c.getString(c.getColumnIndex("p")));
                item.setHasClaims(c.getInt(c.getColumnIndex("q")) == 1 ? true : false);
                item.setCoverLevel(c.getString(c.getColumnIndex("w")));
                item.setStartDate(c.getString(c.getColumnIndex("v")));
                item.setEndDate(c.getString(c.getColumnIndex("u")));

                String ncd_years = c.getString(c.getColumnIndex("t"));
                // Column t is read as text and parsed. A null stays null, and non-numeric text
                // throws NumberFormatException after the finally block has closed the cursor.
                item.setNcdYears(ncd_years != null ? Integer.valueOf(ncd_years) : null);

                item.setVehicleAge(c.getInt(c.getColumnIndex("s")));

            }
        } finally {
            c.close();
        }


        return item;
    }

    /**
     * Performs the same column mapping as getCurrentUser for the row whose _id matches. The id is
     * wrapped in double quotes, so 5 gives the selection _id = "5". Returns null when nothing
     * matches.
     */
    public static VehicleQuote getUserById(Context mContext, int id) {
        VehicleQuote item = null;
        Cursor c = mContext.getContentResolver().query(ProviderUser.getUserUri, UserTable.ALL_COLUMNS, "_id" + " = " + "\"" + id + "\"", null, null);
        try {
            if (c.moveToFirst()) {
                item = new VehicleQuote();
                item.setImported(c.getInt(c.getColumnIndex("j")) == 1 ? true : false);
                item.setNewVehicle(c.getInt(c.getColumnIndex("o")) == 1 ? true : false);
                item.setMileage(c.getLong(c.getColumnIndex("e")));
                item.setFuelType(c.getString(c.getColumnIndex("f")));
                item.setMake(c.getString(c.getColumnIndex("c")));
                item.setModified(c.getInt(c.getColumnIndex("k")) == 1 ? true : false);
                item.setOccupation(c.getString(c.getColumnIndex("n")));
                item.setTrim(c.getString(c.getColumnIndex("h")));
                item.setOwnerType(c.getString(c.getColumnIndex("l")));
                item.setPostcode(c.getString(c.getColumnIndex("m")));
                item.setModel(c.getString(c.getColumnIndex("d")));
                item.setYear(c.getInt(c.getColumnIndex("_id")));
                item.setBodyType(c.getString(c.getColumnIndex("b")));
                item.setTransmission(c.getString(c.getColumnIndex("g")));
                item.setMaritalStatus(c.getString(c.getColumnIndex("p")));
                item.setHasClaims(c.getInt(c.getColumnIndex("q")) == 1 ? true : false);
                item.setCoverLevel(c.getString(c.getColumnIndex("w")));
                item.setStartDate(c.getString(c.getColumnIndex("v")));
                item.setEndDate(c.getString(c.getColumnIndex("u")));

                String ncd_years = c.getString(c.getColumnIndex("t"));
                item.setNcdYears(ncd_years != null ? Integer.valueOf(ncd_years) : null);

                item.setVehicleAge(c.getInt(c.getColumnIndex("s")));
            }
        } finally {
            c.close();
        }

        return item;
    }

    /**
     * Reads _id from the current-user row through getIntColumn, so it returns -1 when there is
     * none.
     */
    public static int getCurrentUserId(Context mContext) {
        return getIntColumn(mContext, ProviderUser.CURRENT_USER_URI, "_id");
    }

    public static int getActiveUserId(Context mContext) { return getCurrentUserId(mContext); }

    public static String getUserToken(Context mContext) { return getCurrentUserName(mContext); }

    /**
     * Returns column b of the current user, the same column insertUser fills from getBodyType, or
     * null when there is no current row.
     */
    public static String getCurrentUserName(Context mContext) {
        String item = null;
        Cursor c = mContext.getContentResolver().query(ProviderUser.CURRENT_USER_URI, new String[]{"b"}, null, null, null);
        try {
            if (c.moveToFirst()) {
                item = c.getString(c.getColumnIndex("b"));
            }
        } finally {
            c.close();
        }

        return item;
    }

    /**
     * Returns null rather than an empty array when there are no rows. Otherwise the array is sized
     * from getCount and filled in cursor order with each row's _id.
     */
    public static int[] getAllUserIds(Context mContext) {
        int i = 0, item[] = null;
        Cursor c = mContext.getContentResolver().query(ProviderUser.getAllUsersUri, UserTable.ALL_COLUMNS, null, null, null);
        try {
            if (c.moveToFirst()) {
                if (item == null) {
                    item = new int[c.getCount()];
                }
                while (!c.isAfterLast()) {
                    item[i] = c.getInt(c.getColumnIndex("_id"));
                    i++;
                    c.moveToNext();
                }
            }
        } finally {
            c.close();
        }
        return item;
    }

    public static int getUserIdByName(Context mContext, String userName) {
        int item = -1;
        // The name is passed as a bound argument rather than concatenated. A null userName becomes
        // the text "null" through String.valueOf(Object). Returns -1 when no row matches.
        Cursor c = mContext.getContentResolver().query(
                ProviderUser.getUserUri, new String[]{"_id"}, "b = ?", new String[]{String.valueOf(userName)}, null);
        try {
            if (c.moveToFirst()) {
                item = c.getInt(c.getColumnIndex("_id"));
            }
        } finally {
            c.close();
        }
        return item;
    }

    /**
     * Only non-null fields are written, and o, r and t are not written here at all. Column i is
     * always put as 1 before the insert.
     */
    public static void insertUser(Context mContext, VehicleQuote obj) {
        ContentValues cv = new ContentValues();
        cv.put("i", 1);
        if (obj.getImported() != null)
            cv.put("j", obj.getImported() ? 1 : 0);
        if (obj.getMileage() != null)
            cv.put("e", obj.getMileage());
        if (obj.getFuelType() != null)
            cv.put("f", obj.getFuelType());
        if (obj.getModified() != null)
            cv.put("k", obj.getModified() ? 1 : 0);
        if (obj.getMake() != null)
            cv.put("c", obj.getMake());
        if (obj.getOccupation() != null)
            cv.put("n", obj.getOccupation());
        if (obj.getTrim() != null)
            cv.put("h", obj.getTrim());
        if (obj.getOwnerType() != null)
            cv.put("l", obj.getOwnerType());
        if (obj.getPostcode() != null)
            cv.put("m", obj.getPostcode());
        if (obj.getModel() != null)
            cv.put("d", obj.getModel());
        if (obj.getBodyType() != null)
            cv.put("b", obj.getBodyType());
        if (obj.getTransmission() != null)
            cv.put("g", obj.getTransmission());
        if (obj.getMaritalStatus() != null)
            cv.put("p", obj.getMaritalStatus());
        if (obj.getHasClaims() != null)
            cv.put("q", obj.getHasClaims() ? 1 : 0);
        if (obj.getCoverLevel() != null)
            cv.put("w", obj.getCoverLevel());

        // parseId takes the id from the last path segment of the returned URI. The row is inserted
        // with i = 1, and deactivateUser sets i = 0 on every other row, so it ends the only active one.
        Uri uri = mContext.getContentResolver().insert(ProviderUser.insertUserUri, cv);
        long userId = ContentUris.parseId(uri);
        deactivateUser(mContext, userId);
    }

    /**
     * Deactivates every user except id. The id is appended to the base URI's string form with no
     * separator, for example base + "42".
     */
    public static void deactivateUser(Context mContext, long id) {
        ContentValues cv = new ContentValues();
        cv.put("i", 0);

        mContext.getContentResolver().update(Uri.parse(ProviderUser.updateUsersUri.toString() + id),
                cv, null, null);
    }

    /**
     * Sets i to 1 on the row addressed by USER_UPDATE_URI with the id appended. Unlike insertUser,
     * it does not call deactivateUser, so other rows keep their i values.
     */
    public static void activateUser(Context mContext, long id) {
        ContentValues cv = new ContentValues();
        cv.put("i", 1);

        mContext.getContentResolver().update(Uri.parse(ProviderUser.USER_UPDATE_URI.toString() + id),
                cv, null, null);
    }

    /**
     * Requires a current user. getCurrentUser returns null when there is none, and getYear is
     * called on its result, which holds the row's _id.
     */
    public static void updateUser(Context mContext, VehicleQuote obj) {
        int userId = getCurrentUser(mContext).getYear();

        // Unlike insertUser, this writes column r from getExcess and never writes i or j, so the
        // active flag and column j are left unchanged.
        ContentValues cv = new ContentValues();
        if (obj.getMileage() != null)
            cv.put("e", obj.getMileage());
        if (obj.getFuelType() != null)
            cv.put("f", obj.getFuelType());
        if (obj.getModified() != null)
            cv.put("k", obj.getModified() ? 1 : 0);
        if (obj.getMake() != null)
            cv.put("c", obj.getMake());
        if (obj.getOccupation() != null)
            cv.put("n", obj.getOccupation());
        if (obj.getTrim() != null)
            cv.put("h", obj.getTrim());
        if (obj.getOwnerType() != null)
            cv.put("l", obj.getOwnerType());
        if (obj.getPostcode() != null)
            cv.put("m", obj.getPostcode());
        if (obj.getModel() != null)
            cv.put("d", obj.getModel());
        if (obj.getBodyType() != null)
            cv.put("b", obj.getBodyType());
        if (obj.getTransmission() != null)
            cv.put("g", obj.getTransmission());
        if (obj.getMaritalStatus() != null)
            cv.put("p", obj.getMaritalStatus());
        if (obj.getHasClaims() != null)
            cv.put("q", obj.getHasClaims() ? 1 : 0);
        if (obj.getExcess() != null)
            cv.put("r", obj.getExcess());
        if (obj.getCoverLevel() != null)
            cv.put("w", obj.getCoverLevel());

        mContext.getContentResolver().update(Uri.parse(ProviderUser.USER_UPDATE_URI.toString() + userId),
                cv, null, null);
    }

    /**
     * Upserts each pair for the current user. hasStat decides between an update filtered on key
     * and user and an insert. For key 3 and user 7, the filter is "a = 3 AND c = 7". A null list
     * does nothing. A repeated key in the list is inserted once and then updated, so the last
     * value wins.
     */
    public static void saveUserStats(final Context mContext, final List<StatKeyValuePair> obj) {
        // This is -1 when there is no current user, so the stats are then stored under c = -1.
        long userId = getCurrentUserId(mContext);

        if (obj != null) {
            for (StatKeyValuePair pair : obj) {
                ContentValues cv = new ContentValues();
                cv.put("a", pair.getKey());
                cv.put("b", pair.getValue());
                cv.put("c", userId);

                if (hasStat(mContext, userId, pair.getKey())) {
                    String where = "a" + " = "
                            + pair.getKey() + " AND "
                            + "c" + " = " + userId;
                    mContext.getContentResolver().update(ProviderStats.statsUpdateUri, cv, where, null);
                } else {
                    mContext.getContentResolver().insert(ProviderStats.statsInsertUri, cv);
                }
            }
        }
    }

    /**
     * Reports whether a row exists for this stat code and user by counting the matches. Any
     * exception raised while counting is swallowed and leaves the result false, which makes
     * saveUserStats insert.
     */
    private static boolean hasStat(final Context mContext, long userId, int statType) {
        boolean result = false;
        String where = "a" + " = "
                + statType + " AND "
                + "c" + " = " + userId;
        Cursor c = mContext.getContentResolver().query(ProviderStats.statGetUri, SimpleTableHelper.ALL_COLUMNS, where, null, null);
        try {
            if (c.getCount() > 0) {
                result = true;
            }

        } catch (Exception e) {
        } finally {
            c.close();
        }
        return result;
    }

    /**
     * Always returns a list, which is empty when the current user has no stat rows. Each row gives
     * an int key from a and a double value from b.
     */
    public static List<StatKeyValuePair> getUserStats(Context mContext) {
        List<StatKeyValuePair> item = new ArrayList<StatKeyValuePair>();
        String where = "c" + " = "
                + getCurrentUserId(mContext);

        Cursor c = mContext.getContentResolver().query(ProviderStats.statsGetAllUri, SimpleTableHelper.ALL_COLUMNS, where, null, null);
        try {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    StatKeyValuePair stat = new StatKeyValuePair();
                    stat.setKey(c.getInt(c.getColumnIndex("a")));
                    stat.setValue(c.getDouble(c.getColumnIndex("b")));

                    item.add(stat);

                    c.moveToNext();
                }
            }
        } finally {
            c.close();
        }

        return item;
    }

    /**
     * Looks up one stat of the current user by its code. For DISTANCE and user 7, the filter is "a
     * = 2 AND c = 7".
     */
    public static Double getStatValue(Context mContext, StatType statType) {
        Double item = null;
        long userId = getCurrentUserId(mContext);

        String where = "a" + " = "
                + statType.getValue() + " AND "
                + "c" + " = " + userId;
        Cursor c = mContext.getContentResolver().query(ProviderStats.statGetUri, SimpleTableHelper.ALL_COLUMNS, where, null, null);
        try {
            if (c.moveToFirst()) {
                item = c.getDouble(c.getColumnIndex("b"));
            }
        } finally {
            c.close();
        }
        // A missing row yields 0.0, not null, so callers cannot tell an absent stat from a stored
        // zero.
        return item != null ? item : 0d;
    }

    /**
     * Wraps the resource array directly in IntArrayList. The result has a fixed size and does not
     * support add or set.
     */
    public static List<Integer> getStatTypes(Context mContext) {
        int item[] = mContext.getResources().getIntArray(ArrayResourceIds.stat_types_array);
        return new IntArrayList(item);
    }

    /**
     * Ignores the context and returns true unconditionally, and notificationsAllowed inherits that
     * result.
     */
    public static boolean isEnabled(Context mContext) {
        return true;
    }

    public static boolean notificationsAllowed(Context mContext) { return isEnabled(mContext); }

    /**
     * Reads column f of the current user, the same column getCurrentUser maps to fuel type.
     * Returns null when there is no current row.
     */
    public static String getUserLastName(Context mContext) {
        String last = null;
        Cursor c = mContext.getContentResolver().query(ProviderUser.CURRENT_USER_URI, new String[]{"f"}, null, null, null);
        try {
            if (c.moveToFirst()) {
                last = c.getString(c.getColumnIndex("f"));
            }
        } finally {
            c.close();
        }
        return last;
    }

    /**
     * Reads column g of the current user, or returns null when there is none.
     */
    public static String getUserFirstName(Context mContext) {
        String first = null;
        Cursor c = mContext.getContentResolver().query(ProviderUser.CURRENT_USER_URI, new String[]{"g"}, null, null, null);
        try {
            if (c.moveToFirst()) {
                first = c.getString(c.getColumnIndex("g"));
            }
        } finally {
            c.close();
        }
        return first;
    }

    /**
     * Reads column r, the column updateUser writes from getExcess, and returns null when there is
     * no current user.
     */
    public static String getUserCountry(Context mContext) {
        String country = null;
        Cursor c = mContext.getContentResolver().query(ProviderUser.CURRENT_USER_URI, new String[]{"r"}, null, null, null);
        try {
            if (c.moveToFirst()) {
                country = c.getString(c.getColumnIndex("r"));
            }
        } finally {
            c.close();
        }
        return country;
    }

    /**
     * True only when column j holds 1. A missing current user gives -1 from getIntColumn and
     * therefore false.
     */
    public static boolean isUserVerified(Context mContext) {
        return isColumnSet(mContext, ProviderUser.CURRENT_USER_URI, "j");
    }

    public static boolean isUserPremium(Context mContext) {
        return isColumnSet(mContext, ProviderUser.CURRENT_USER_URI, "o");
    }

    /**
     * Writes q as 1 or 0 on the given user's row. isUserOptedOutFlag reads the same column back
     * for the current user.
     */
    public static void setUserOptedOut(Context mContext, boolean status, int userId) {
        ContentValues cv = new ContentValues();
        cv.put("q", status ? 1 : 0);

        mContext.getContentResolver().update(Uri.parse(ProviderUser.USER_UPDATE_URI.toString() + userId),
                cv, null, null);
    }

    /**
     * Delegates to setUserOptedOut, so it writes the same column q.
     */
    public static void setAdnaPostThreshold(Context mContext, boolean status, int userId) { setUserOptedOut(mContext, status, userId); }

    public static boolean isUserOptedOutFlag(Context mContext) {
        return isColumnSet(mContext, ProviderUser.CURRENT_USER_URI, "q");
    }

    /**
     * Returns column s of the current user, which getCurrentUser maps to vehicle age, or -1 when
     * there is no row.
     */
    public static int getUserRank(Context mContext) {
        return getIntColumn(mContext, ProviderUser.CURRENT_USER_URI, "s");
    }

    private static boolean isColumnSet(Context mContext, Uri base, String column) {
        return getIntColumn(mContext, base, column) == 1;
    }

    /**
     * Queries with a null projection, so every column is returned and the named one is picked by
     * index. A null cursor and an empty result both give -1. isColumnSet therefore treats only a
     * stored 1 as set.
     */
    private static int getIntColumn(Context mContext, Uri base, String column) {

        int result = -1;
        Cursor c = mContext.getContentResolver().query(base, null, null, null, null);
        try {
            if (c != null && c.moveToFirst()) {
                result = c.getInt(c.getColumnIndex(column));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Returns a new array holding the projection entries, or none when the projection is null,
     * followed by one "column = id" clause. For column c and current user 7, the added entry is "c
     * = 7". It is "c = -1" when there is no current user.
     */
    public static String[] appendUserSelection(Context mContext, String[] projection,
                                               String column) {
        ArrayList<String> mProjection = new ArrayList<String>();
        if (projection != null)
            mProjection = new ArrayList<String>(Arrays.asList(projection));

        mProjection.add(String.format("%1$s = %2$s",
                column, UserProviderUtils.getCurrentUserId(mContext)));

        return mProjection.toArray(new String[mProjection.size()]);
    }
}
