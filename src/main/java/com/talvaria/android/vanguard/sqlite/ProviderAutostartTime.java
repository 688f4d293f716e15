/*
 * Serves table v under the autostart time authority, and ties each operation to its own path:
 * insert to autostart_time/new, query to autostart_time/, delete to autostart_time/delete and
 * update to autostart_time/update. onCreate must run first so the static authority and URIs exist
 * before the matcher is built. Insert accepts the query and delete paths but does nothing for
 * them, and query does the same for the new and delete paths. Update and delete throw
 * IllegalArgumentException for every path but their own. Writes notify the request URI, and query
 * registers its cursor on that URI.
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

public class ProviderAutostartTime extends ContentProvider {

    private static String authority = null;

    private UriMatcher uriMatcher;
    private VanguardDbHelper dbHelper;

    /**
     * Inside insert, a local variable named newUri shadows this static field.
     */
    public static Uri newUri = null;
    public static Uri autostartUri = null;
    public static Uri deleteUri = null;
    public static Uri updateUri = null;


    @Override
    public boolean onCreate() {
        authority = getContext().getString(StringResourceIds.autostarttime_authority);
        newUri = Uri.parse("content://" + authority + "/autostart_time/new");
        autostartUri = Uri.parse("content://" + authority + "/autostart_time/");
        deleteUri = Uri.parse("content://" + authority + "/autostart_time/delete");
        updateUri = Uri.parse("content://" + authority + "/autostart_time/update");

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

        SQLiteDatabase db = dbHelper.openWritable();

        long id;
        Uri newUri;

        switch (uriMatcher.match(uri)) {

            case 1:
                id = db.insert("v", null, values);
                // The result is a relative Uri made of the path and the new id, for example
                // "autostart_time/3".
                newUri = Uri.parse("autostart_time/" + id);
                break;

            case 2:
            case 3:
                // Returns null without touching the database; setting id to -1 also skips the
                // notification below.
                id = -1;
                newUri = null;
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }
        if (id != -1) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return newUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor queryCursor = null;

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        SQLiteDatabase db = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {

            case 2:
                queryBuilder.setTables("v");
                queryCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            // For these paths no query runs and the method returns a null cursor.
            case 1:
            case 3:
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

            // Only the update path is handled; the new, query and delete paths all fall to default
            // and throw.
            case 4:

                count = db.update("v", values, selection, selectionArgs);

                if (count > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }

                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }

        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;

        SQLiteDatabase db = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {


            case 3:

                count = db.delete("v", selection, selectionArgs);

                // Notifies even when no row matched the selection.
                getContext().getContentResolver().notifyChange(uri, null);

                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return count;
    }

    private UriMatcher buildUriMatcher() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI(authority, "autostart_time/new", 1);
        uriMatcher.addURI(authority, "autostart_time/", 2);
        uriMatcher.addURI(authority, "autostart_time/delete", 3);
        uriMatcher.addURI(authority, "autostart_time/update", 4);

        return uriMatcher;
    }
}
