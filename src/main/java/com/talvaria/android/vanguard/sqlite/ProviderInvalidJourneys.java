/*
 * Serves the rows of table k through a content provider and picks the operation for each call from
 * the URI path. onCreate reads the authority from a string resource, builds the public static URIs
 * from it, and then builds the matcher. The matcher registers its paths under that authority, so
 * it must be built after the authority is set. Insert works only on the new path, and query works
 * on the id and all paths. Update works on an id path, and delete works on an id path or the
 * delete path. Other known paths do nothing, and an unknown path throws IllegalArgumentException.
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

public class ProviderInvalidJourneys extends ContentProvider {

    /**
     * URIS and authority
     */
    private static String authority = null;
    /**
     * These URIs are null until onCreate runs. Code that reads them before the provider is created
     * gets null.
     */
    public static Uri newUri = null;
    /**
     * This URI has no id segment. The matcher only accepts invalidjourneys/id followed by a
     * number, so callers must append one (for example .../invalidjourneys/id/7). Without it, every
     * method throws IllegalArgumentException.
     */
    public static Uri idUri = null;
    public static Uri allUri = null;
    public static Uri deleteUri = null;

    /**
     * URIMapper constants
     */
    private static final int newRequest = 1;
    private static final int idRequest = 2;
    private static final int allRequest = 3;
    private static final int deleteRequest = 4;
    private UriMatcher uriMatcher;
    private VanguardDbHelper dbHelper;

    @Override
    public boolean onCreate() {

        // This must run before buildUriMatcher, which registers every path under this authority.
        ProviderInvalidJourneys.authority = getContext().getString(StringResourceIds.invalid_journeys_authority);
        ProviderInvalidJourneys.newUri = Uri.parse("content://" + authority + "/invalidjourneys/new");
        ProviderInvalidJourneys.idUri = Uri.parse("content://" + authority + "/invalidjourneys/id");
        ProviderInvalidJourneys.allUri = Uri.parse("content://" + authority + "/invalidjourneys/all");
        ProviderInvalidJourneys.deleteUri = Uri.parse("content://" + authority + "/invalidjourneys/delete");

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

        Uri returnUri;
        SQLiteDatabase database = dbHelper.openWritable();

        // This stays -1 on the paths that don't insert. It is also the value insert returns when
        // the row can't be added. In both cases no change is announced.
        long newRowId = -1;

        switch (uriMatcher.match(uri)) {
            case newRequest:
                // -- insert new invalid journey
                newRowId = database.insert("k", null, values);
                // The returned Uri is relative, with no scheme or authority. For example, row id 5
                // gives invalidjourneys/5, and a failed insert gives invalidjourneys/-1.
                returnUri = Uri.parse("invalidjourneys/" + newRowId);
                break;
            case idRequest:
            case allRequest:
            case deleteRequest:
                // -- invalid uri match requests
                returnUri = null;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        /**
         * notify content resolvers of the uri inserted into
         */
        if (!(newRowId == -1))
            getContext().getContentResolver().notifyChange(uri, null);

        return returnUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        SQLiteDatabase database = dbHelper.openWritable();

        builder.setTables("k");

        switch (uriMatcher.match(uri)) {
            case newRequest:
                // -- invalid, no query on new uri allowed
                break;
            // The id in the path is not used here. Rows are filtered only by selection and
            // selectionArgs, and grouped by _id. Both query branches ignore the caller's
            // projection.
            case idRequest:
                // -- get invalid journeys grouped by id
                cursor = builder.query(database, MeasurementTableHelper.ALL_COLUMNS,
                        selection, selectionArgs, "_id", null, null);
                break;
            // The all path always sorts by _id and ignores the caller's sortOrder.
            case allRequest:
                // -- get all invalid journeys
                cursor = builder.query(database, MeasurementTableHelper.ALL_COLUMNS,
                        selection, selectionArgs, null, null, "_id");
                break;
            case deleteRequest:
                // -- invalid, no query on delete uri allowed
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // The new and delete paths leave cursor null. The caller then gets null back, and no
        // notification URI is set.
        if (cursor != null)
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        int itemsUpdated = 0;
        SQLiteDatabase database = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {
            case newRequest:
            case allRequest:
            case deleteRequest:
                // -- invalid, no update on these uris
                break;
            // The # in the matcher guarantees a numeric last segment. For example,
            // .../invalidjourneys/id/12 becomes the clause _id = 12. The caller's selection and
            // selectionArgs are ignored on this path.
            case idRequest:
                // -- update specific invalid journey
                itemsUpdated = database.update("k", values,
                        "_id = " + uri.getLastPathSegment(), null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        /**
         * notify content resolvers of new uri
         */
        if (itemsUpdated > 0)
            getContext().getContentResolver().notifyChange(uri, null);

        // The count is 0 for the new, all and delete paths. In that case, and when no row matched,
        // observers are not told of any change.
        return itemsUpdated;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int itemsDeleted = 0;
        SQLiteDatabase database = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {
            case newRequest:
            case allRequest:
                // -- invalid, no delete on these uris
                break;
            // This uses the same numeric-id clause as update, so .../id/12 deletes only the row
            // whose _id is 12.
            case idRequest:
                // -- delete specific invalid journey
                itemsDeleted = database.delete("k",
                        "_id = " + uri.getLastPathSegment(), null);
                break;
            case deleteRequest:
                // -- delete invalid journeys matching the selection
                itemsDeleted = database.delete("k", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        /**
         * notify content resolvers of new uri
         */
        getContext().getContentResolver().notifyChange(uri, null);
        // Observers were already notified above for every matched path, even when the returned
        // count is 0.
        return itemsDeleted;
    }

    /**
     * Creates a matcher whose root returns NO_MATCH, adds the four paths, stores the matcher in
     * the uriMatcher field and returns it. onCreate then assigns the result to that same field.
     */
    private UriMatcher buildUriMatcher() {

        /**
         * add query uri vals
         */
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "invalidjourneys/new", newRequest);
        // # matches one numeric segment only, so .../id/abc or a bare .../id gets no match.
        uriMatcher.addURI(authority, "invalidjourneys/id/#", idRequest);
        uriMatcher.addURI(authority, "invalidjourneys/all", allRequest);
        uriMatcher.addURI(authority, "invalidjourneys/delete", deleteRequest);
        return uriMatcher;
    }
}
