/*
 * Reads the first row of device table d, meaning the one with the lowest _id, with one path per
 * single column, one path for the whole row and one path for updates. onCreate must run first to
 * set the static authority, the URIs and the matcher. Insert returns null and delete returns 0,
 * and neither touches the database. Queries ignore the caller's projection, selection and sort
 * order. Update writes only through device_update_local and notifies the /devices parent URI
 * rather than the request URI.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.talvaria.android.vanguard.StringResourceIds;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class ProviderDevices extends ContentProvider {

    private static String authority = null;

    private UriMatcher uriMatcher;
    private VanguardDbHelper dbHelper;

    public static Uri deviceIdUri = null;
    public static Uri deviceNameUri = null;
    public static Uri deviceGcmTokenUri = null;
    public static Uri deviceUpdateLocalUri = null;
    /**
     * onCreate sets this to the same Uri object as deviceUpdateLocalUri.
     */
    public static Uri UPDATE_URI = null;
    public static Uri deviceSyncStateUri = null;
    public static Uri deviceDetailsUri = null;


    @Override
    public boolean onCreate() {
        authority = getContext().getString(StringResourceIds.device_authority);
        deviceIdUri = Uri.parse("content://" + authority + "/devices/device_id");
        deviceNameUri = Uri.parse("content://" + authority + "/devices/device_name");
        deviceGcmTokenUri = Uri.parse("content://" + authority + "/devices/device_gcm_token");
        deviceUpdateLocalUri = Uri.parse("content://" + authority + "/devices/device_update_local");
        UPDATE_URI = deviceUpdateLocalUri;
        deviceSyncStateUri = Uri.parse("content://" + authority + "/devices/device_get_sync_state");
        deviceDetailsUri = Uri.parse("content://" + authority + "/devices/device_get_details");

        uriMatcher = buildUriMatcher();
        dbHelper = VanguardDbHelper.getInstance(getContext());
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor queryCursor = null;

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        SQLiteDatabase db = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {

            case 1:

                queryBuilder.setTables("d");
                // The builder appends this text after ORDER BY, so the LIMIT goes with it. The
                // cursor therefore holds at most one row, the one with the lowest _id.
                queryCursor = queryBuilder.query(db, new String[]{"a"}, null, null, null, null, "_id ASC LIMIT 1");
                break;

            case 2:

                queryBuilder.setTables("d");
                queryCursor = queryBuilder.query(db, new String[]{"f"}, null, null, null, null, "_id ASC LIMIT 1");
                break;

            case 3:

                queryBuilder.setTables("d");
                queryCursor = queryBuilder.query(db, new String[]{"g"}, null, null, null, null, "_id ASC LIMIT 1");
                break;

            case 5:

                queryBuilder.setTables("d");
                queryCursor = queryBuilder.query(db, new String[]{"h"}, null, null, null, null, "_id ASC LIMIT 1");

                break;

            // The update path returns a null cursor when queried.
            case 4:
                break;

            case 6:

                queryBuilder.setTables("d");
                queryCursor = queryBuilder.query(db, DevicesTable.allColumns, null, null, null, null, "_id ASC LIMIT 1");
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }

        if (queryCursor != null) {
            queryCursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return queryCursor;

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {

            case 4:

                // A null values set is replaced with an empty one so the check below can add h to
                // it.
                if (values == null) {
                    values = new ContentValues();
                }

                // Writes h as 0 unless the caller sets it. {"a": "x"} becomes {"a": "x", "h": 0},
                // and this changes the caller's own ContentValues object.
                if(!values.containsKey("h")){
                    values.put("h", 0);
                }

                // The caller's selection is applied as given; with a null selection every row in d
                // is updated.
                count = db.update("d", values, selection, selectionArgs);
                break;

            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                // The read-only paths are accepted, change nothing and return 0.
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        if (count > 0) {
            // Notifies the shared /devices parent, which the content resolver also delivers to
            // cursors registered on the devices/... child paths, so readers of any column learn of
            // the change.
            getContext().getContentResolver().notifyChange(Uri.parse("content://" + authority + "/devices"), null);
        }

        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Always 0, without opening the database.
        return 0;
    }

    private UriMatcher buildUriMatcher() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI(authority, "devices/device_id", 1);
        uriMatcher.addURI(authority, "devices/device_name", 2);
        uriMatcher.addURI(authority, "devices/device_gcm_token", 3);
        uriMatcher.addURI(authority, "devices/device_update_local", 4);
        uriMatcher.addURI(authority, "devices/device_get_sync_state", 5);
        uriMatcher.addURI(authority, "devices/device_get_details", 6);

        return uriMatcher;
    }

}
