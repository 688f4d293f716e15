/*
 * Exposes the tables o, ob and oa through a content provider that picks its operation by path
 * rather than by method. onCreate reads the authority from resources, builds the public URIs and
 * the matcher, and takes the shared VanguardDbHelper, so the static URIs stay null until a
 * provider instance has been created. Each of insert, query, update and delete matches the URI
 * against the same codes, does work only for the paths meant for it, returns null or 0 for the
 * other matched paths, and throws IllegalArgumentException for unmatched URIs. Reads and updates
 * of o, and deletes of o when no selection is given, are limited by the current user's id in
 * column p.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.users.UserProviderUtils;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class ProviderPolicies extends ContentProvider {

    /**
     * Public URIs for each policy path, built in onCreate from the resource authority; they are
     * null before any instance has run onCreate, and each later onCreate assigns them again.
     */
    public static Uri policyGetUri = null;
    public static Uri policyVehiclesUri = null;
    public static Uri policyDriversUri = null;
    public static Uri policyUpdateUri = null;
    public static Uri policyInsertUri = null;
    public static Uri policyDeleteUri = null;
    public static Uri policyInsertVehicleUri = null;
    public static Uri policyDeleteVehicleUri = null;
    public static Uri policyInsertDriverUri = null;
    public static Uri policyDeleteDriverUri = null;

    /**
     * Match codes returned by policyUriMatcher; the switch statements in insert, query, update and
     * delete branch on them, so each value must stay distinct.
     */
    private static final int mPolicyGetReceipt = 1;
    private static final int mPolicyGetVehicle = 2;
    private static final int mPolicyGetDriver = 3;
    private static final int mPolicyUpdate = 4;
    private static final int mPolicyInsert = 5;
    private static final int mPolicyDelete = 6;
    private static final int mPolicyInsertVehicle = 7;
    private static final int mPolicyDeleteVehicle = 8;
    private static final int mPolicyInsertDriver = 9;
    private static final int mPolicyDeleteDriver = 16;

    /**
     * Static authority set in onCreate; the matcher registers its paths under it, and query builds
     * the cursor notification URI from it.
     */
    private static String policyAuthority = null;

    private UriMatcher policyUriMatcher;

    /**
     * Shared helper from VanguardDbHelper.getInstance; each operation opens the database through
     * it when called.
     */
    private VanguardDbHelper policyDatabase;

    @Override
    public boolean onCreate() {
        // The authority must be set first, because the URIs below and buildPolicyUriMatcher both
        // read it.
        policyAuthority = getContext().getString(StringResourceIds.policy_authority);
        policyGetUri = Uri.parse("content://" + policyAuthority + "/policy/get");
        policyVehiclesUri = Uri.parse("content://" + policyAuthority + "/policy/vehicles");
        policyDriversUri = Uri.parse("content://" + policyAuthority + "/policy/drivers");
        policyUpdateUri = Uri.parse("content://" + policyAuthority + "/policy/update");
        policyInsertUri = Uri.parse("content://" + policyAuthority + "/policy/insert");
        policyDeleteUri = Uri.parse("content://" + policyAuthority + "/policy/delete");
        policyInsertVehicleUri = Uri.parse("content://" + policyAuthority + "/policy/insert_vehicle");
        policyDeleteVehicleUri = Uri.parse("content://" + policyAuthority + "/policy/delete_vehicle");
        policyInsertDriverUri = Uri.parse("content://" + policyAuthority + "/policy/insert_driver");
        policyDeleteDriverUri = Uri.parse("content://" + policyAuthority + "/policy/delete_driver");

        policyUriMatcher = buildPolicyUriMatcher();
        policyDatabase = VanguardDbHelper.getInstance(getContext());
        return false;
    }

    /**
     * No MIME type is reported for any URI.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Adds a row to o, ob or oa depending on the insert path and returns a relative URI built from
     * the new id, for example policy/12 for id 12; other matched paths return null without
     * writing.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        // -1 is what SQLiteDatabase.insert returns on failure, and it also stands for "nothing
        // inserted" on the paths that do not write, which keeps the notification below from
        // firing.
        long insertedId = -1;

        // The database is opened before the URI is matched, so it is opened even when the URI
        // turns out to be unknown.
        SQLiteDatabase myDatabase = policyDatabase.openWritable();

        Uri insertedUri = null;

        switch (policyUriMatcher.match(uri)) {
            case mPolicyGetReceipt:
            {
                break;
            }
            case mPolicyGetVehicle:
            {
                break;
            }
            case mPolicyGetDriver:
            {
                break;
            }
            case mPolicyUpdate:
            {
                break;
            }
            case mPolicyInsert:
            {
                // Rows for policy/insert go to o; the vehicle and driver inserts below use ob and
                // oa, the tables that the policy/delete path clears by column d.
                insertedId = myDatabase.insert("o", null, contentValues);
                insertedUri = Uri.parse("policy/" + insertedId);

                break;
            }
            case mPolicyDelete:
            {
                break;
            }
            case mPolicyInsertVehicle:
            {
                insertedId = myDatabase.insert("ob", null, contentValues);
                insertedUri = Uri.parse("policy/" + insertedId);

                break;
            }
            case mPolicyDeleteVehicle:
            {
                break;
            }
            case mPolicyInsertDriver:
            {
                insertedId = myDatabase.insert("oa", null, contentValues);
                insertedUri = Uri.parse("policy/" + insertedId);

                break;
            }
            case mPolicyDeleteDriver:
            {
                break;
            }
            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        // Only a successful insert notifies observers of the insert URI.
        if(insertedId != -1) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return insertedUri;
    }

    /**
     * Returns rows of o, ob or oa for the get, vehicles and drivers paths, and null for every
     * other matched path, so callers must handle a null cursor.
     */
    @Override
    public Cursor query(Uri uri, String[] columnProjection, String additionalSelection, String[] selectionArgs, String sortOrder) {

        Cursor queriedCursor = null;

        SQLiteQueryBuilder policyQueryBuilder = new SQLiteQueryBuilder();

        SQLiteDatabase myDatabase = policyDatabase.openReadable();

        switch (policyUriMatcher.match(uri)) {
            case mPolicyGetReceipt:
            {
                // Only the current user's policies are returned. The caller's selection is joined
                // to the user filter, so "x = 1" becomes "(x = 1) AND p = 42".
                policyQueryBuilder.setTables("o");

                if(additionalSelection != null) {
                    additionalSelection = "(" + additionalSelection + ") AND p = " +
                            UserProviderUtils.getCurrentUserId(getContext());
                }
                else {
                    additionalSelection = "p = " +
                            UserProviderUtils.getCurrentUserId(getContext());
                }

                // Every column is returned, and the caller's projection and sort order are not
                // applied.
                queriedCursor = policyQueryBuilder.query(myDatabase, PolicyTableHelper.ALL_COLUMNS,
                        additionalSelection, selectionArgs, null, null, null);

                break;
            }
            case mPolicyGetVehicle:
            {
                // Unlike policy/get, the vehicle read applies the caller's selection unchanged
                // with no user filter, and returns the ObservationTableHelper column set whatever
                // projection or sort order is passed.
                policyQueryBuilder.setTables("ob");

                queriedCursor = policyQueryBuilder.query(myDatabase,
                        ObservationTableHelper.ALL_COLUMNS, additionalSelection, selectionArgs, null, null, null);

                break;
            }
            case mPolicyGetDriver:
            {
                // Same as the vehicle read, but over oa with the ReadingNoteTableHelper columns.
                policyQueryBuilder.setTables("oa");

                queriedCursor = policyQueryBuilder.query(myDatabase,
                        ReadingNoteTableHelper.ALL_COLUMNS, additionalSelection, selectionArgs, null, null, null);

                break;
            }
            case mPolicyUpdate:
            {
                break;
            }
            case mPolicyInsert:
            {
                break;
            }
            case mPolicyDelete:
            {
                break;
            }
            case mPolicyInsertVehicle:
            {
                break;
            }
            case mPolicyDeleteVehicle:
            {
                break;
            }
            case mPolicyInsertDriver:
            {
                break;
            }
            case mPolicyDeleteDriver:
            {
                break;
            }
            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        // Ties the cursor to every policy path, so it is refreshed when an insert, update or delete
        // is notified.
        if(queriedCursor != null) {
            queriedCursor.setNotificationUri(getContext().getContentResolver(), Uri.parse("content://" + policyAuthority + "/policy"));
        }

        return queriedCursor;
    }

    /**
     * Only policy/update writes; it returns the number of rows changed in o, and observers of the
     * update URI are notified only when that count is above zero.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String additionalSelection, String[] selectionArgs) {
        int updated = 0;

        SQLiteDatabase myDatabase = policyDatabase.openWritable();

        switch (policyUriMatcher.match(uri)) {
            case mPolicyGetReceipt:
            {
                break;
            }
            case mPolicyGetVehicle:
            {
                break;
            }
            case mPolicyGetDriver:
            {
                break;
            }
            case mPolicyUpdate:
            {
                // A null values object is replaced by an empty one before the update is passed on.
                if(contentValues == null) {
                    contentValues = new ContentValues();
                }

                // As in the query, the update is limited to the current user's rows: "x = 1"
                // becomes "(x = 1) AND p = 42".
                if(additionalSelection != null) {
                    additionalSelection = "(" + additionalSelection + ") AND p = " +
                            UserProviderUtils.getCurrentUserId(getContext());
                }
                else {
                    additionalSelection = "p = " +
                            UserProviderUtils.getCurrentUserId(getContext());
                }

                updated = myDatabase.update("o", contentValues,
                        additionalSelection, selectionArgs);

                break;
            }
            case mPolicyInsert:
            {
                break;
            }
            case mPolicyDelete:
            {
                break;
            }
            case mPolicyInsertVehicle:
            {
                break;
            }
            case mPolicyDeleteVehicle:
            {
                break;
            }
            case mPolicyInsertDriver:
            {
                break;
            }
            case mPolicyDeleteDriver:
            {
                break;
            }
            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        if( updated > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return updated;
    }

    /**
     * Handles three delete paths: policy/delete removes matching rows of o together with their
     * rows in ob and oa, while the vehicle and driver paths delete directly from ob and oa with
     * the caller's selection and arguments.
     */
    @Override
    public int delete(Uri uri, String additionalSelection, String[] selectionArgs) {
        int deleted = 0;

        SQLiteDatabase myDatabase = policyDatabase.openWritable();

        SQLiteQueryBuilder policyQueryBuilder = new SQLiteQueryBuilder();

        switch (policyUriMatcher.match(uri)) {
            case mPolicyGetReceipt:
            {
                break;
            }
            case mPolicyGetVehicle:
            {
                break;
            }
            case mPolicyGetDriver:
            {
                break;
            }
            case mPolicyUpdate:
            {
                break;
            }
            case mPolicyInsert:
            {
                break;
            }
            case mPolicyDelete:
            {
                // A null selection means all of the current user's policies; a non-null selection
                // is used as given, without the user filter that query and update add.
                if(additionalSelection == null) {
                    additionalSelection = "p = " +
                            UserProviderUtils.getCurrentUserId(getContext());
                }

                policyQueryBuilder.setTables("o");

                // The matching policies are read before anything is removed, so each policy's b
                // value is at hand for the dependent deletes in the loop.
                Cursor cursor = policyQueryBuilder.query(myDatabase, PolicyTableHelper.ALL_COLUMNS,
                        additionalSelection, selectionArgs, null, null, null);
                
                // Remove each matching policy together with its vehicle and driver rows
                if (cursor != null && cursor.moveToFirst()) {
                	deleted = 0;
                	while (!cursor.isAfterLast()) {
                		// Each b value is matched against column d in ob and oa, and those rows go
                		// before the policy row itself; only rows removed from o count toward the
                		// result, so two matching policies with three vehicles each return 2.
                		String id = cursor.getString(cursor.getColumnIndex("b"));
                		myDatabase.delete("ob", 
                				"d = ?", new String[] {id});
                		myDatabase.delete("oa", 
                				"d = ?", new String[] {id});
                		deleted += myDatabase.delete("o", 
                				"b = ?", new String[] {id});
                		cursor.moveToNext();
                	}
                }
                cursor.close();

                break;
            }
            case mPolicyInsertVehicle:
            {
                break;
            }
            case mPolicyDeleteVehicle:
            {
                // A null selection removes every row in ob.
                deleted = myDatabase.delete("ob", additionalSelection, selectionArgs);
                
                break;
            }
            case mPolicyInsertDriver:
            {
                break;
            }
            case mPolicyDeleteDriver:
            {
                // As with the vehicle path, a null selection removes every row in oa.
                deleted = myDatabase.delete("oa", additionalSelection, selectionArgs);

                break;
            }
            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        // Sent after every matched delete, unlike insert and update, so observers hear of it even
        // when the count is 0.
        getContext().getContentResolver().notifyChange(uri, null);

        return deleted;
    }

    /**
     * Registers each literal path with its code under policyAuthority; there are no wildcards, so
     * a URI with an extra segment such as policy/get/5 does not match and the callers throw.
     */
    private UriMatcher buildPolicyUriMatcher() {
        //Empty node for no match
        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(policyAuthority, "policy/get", mPolicyGetReceipt);
        matcher.addURI(policyAuthority, "policy/vehicles", mPolicyGetVehicle);
        matcher.addURI(policyAuthority, "policy/drivers", mPolicyGetDriver);
        matcher.addURI(policyAuthority, "policy/insert", mPolicyInsert);
        matcher.addURI(policyAuthority, "policy/update", mPolicyUpdate);
        matcher.addURI(policyAuthority, "policy/delete", mPolicyDelete);
        matcher.addURI(policyAuthority, "policy/insert_vehicle", mPolicyInsertVehicle);
        matcher.addURI(policyAuthority, "policy/delete_vehicle", mPolicyDeleteVehicle);
        matcher.addURI(policyAuthority, "policy/insert_driver", mPolicyInsertDriver);
        matcher.addURI(policyAuthority, "policy/delete_driver", mPolicyDeleteDriver);

        return matcher;
    }
}
