/*
 * Routes eight fixed paths under one authority, read from a string resource, each to a single
 * table of a SQLCipher database supplied by VanguardDbHelper. onCreate must run before anything
 * else: it sets the static authority and the public URIs, builds the matcher from that authority,
 * and gets the helper. Insert, query, update and delete each turn the request URI into an integer
 * code, pick the table for that code and run on a writable handle. A URI whose code has no case
 * raises IllegalArgumentException. Changes are announced on the request URI, which is also the URI
 * that query registers its cursors on.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.talvaria.android.vanguard.StringResourceIds;

import java.util.Arrays;
import java.util.HashSet;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class ContentProviderVanguard extends ContentProvider {

    /**
     * These public static URIs stay null until onCreate runs, so code that reads them directly
     * gets usable values only after the provider has been created.
     */
    public static Uri feedbackUri = null;
    public static Uri eventsUri = null;
    /**
     * onCreate sets this to the same Uri object as eventsUri.
     */
    public static Uri EVENTS_URI = null;
    public static Uri weatherUri = null;
    public static Uri incidentUri = null;
    public static Uri phoneActivityUri = null;
    public static Uri eventSummaryUri = null;
    public static Uri documentUri = null;
    public static Uri countriesUri = null;
    public static Uri eventAlertUri = null;

    /**
     * Shared with buildUriMatcher, which reads this field instead of taking a parameter, so it
     * must be set before the matcher is built.
     */
    private static String authority = null;

    /**
     * buildUriMatcher assigns this field itself and also returns it, so the assignment in onCreate
     * stores the same object again.
     */
    private static UriMatcher uriMatcher = null;
    private VanguardDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Has to come first: every URI below and every matcher entry is built from this authority.
        authority = getContext().getString(StringResourceIds.providerAuthority);
        feedbackUri = Uri.parse("content://" + authority + "/feedback");
        eventsUri = Uri.parse("content://" + authority + "/events");
        EVENTS_URI = eventsUri;
        weatherUri = Uri.parse("content://" + authority + "/weather");
        incidentUri = Uri.parse("content://" + authority + "/incident");
        phoneActivityUri = Uri.parse("content://" + authority + "/phone_activity");
        // eventSummaryUri gets no path of its own; it points at the phone_activity URI, so both
        // reach table n.
        eventSummaryUri = phoneActivityUri;
        documentUri = Uri.parse("content://" + authority + "/document");
        countriesUri = Uri.parse("content://" + authority + "/countries");
        eventAlertUri = Uri.parse("content://" + authority + "/event_alert");

        // Built only after authority is set, because addURI registers each path under that value;
        // built earlier, it would register every path under a null authority.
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

            case 256:
                id = db.insert("b", null, values);
                // The returned Uri is relative, holding only the path and the id with no scheme or
                // authority; row id 7 gives "countries/7". A failed insert still yields a Uri,
                // "countries/-1".
                newUri = Uri.parse("countries/" + id);
                break;

            case 4096:
                id = db.insert("c", null, values);
                newUri = Uri.parse("weather/" + id);
                break;

            case 1536:

                id = db.insert("f", null, values);
                newUri = Uri.parse("events/" + id);

                break;

            case 4864:

                id = db.insert("j", null, values);
                newUri = Uri.parse("incident/" + id);
                break;

            case 4981:

                id = db.insert("n", null, values);
                newUri = Uri.parse("phone_activity/" + id);

                break;

            case 4982:
                id = db.insert("e", null, values);
                newUri = Uri.parse("document/" + id);
                break;

            case 4983:

                id = db.insert("ab", null, values);
                newUri = Uri.parse("event_alert/" + id);

                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }

        // SQLiteDatabase.insert returns -1 on failure, so observers hear only of rows that were
        // actually added, and they hear of them on the request URI, not on newUri.
        if (id != -1) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return newUri;

    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor queryCursor;

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        SQLiteDatabase db = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {

            case 256:

                queryBuilder.setTables("b");

                // Only this case fills in a default projection, taken from NotesTable.allColumns.
                // The other cases pass a null projection through, which the query builder treats
                // as all columns.
                if (projection == null) {
                    projection = NotesTable.allColumns;
                }

                queryCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case 4096:

                // Throws if any requested column is missing from the table's column list; a null
                // projection passes unchecked.
                checkProjection(projection, MetricsTable.allColumns);
                queryBuilder.setTables("c");
                queryCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);

                break;

            case 1536:

                checkProjection(projection, SensorReadingTableHelper.ALL_COLUMNS);
                queryBuilder.setTables("f");
                queryCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);

                break;

            case 4864:

                checkProjection(projection, EventTableHelper.ALL_COLUMNS);

                queryBuilder.setTables("j");
                queryCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);

                break;

            case 4981:

                checkProjection(projection, CountTableHelper.ALL_COLUMNS);

                queryBuilder.setTables("n");
                queryCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);

                break;

            case 4982:

                checkProjection(projection, DocumentsTableHelper.ALL_COLUMNS);

                queryBuilder.setTables("e");
                queryCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);

                break;

            case 4983:

                checkProjection(projection, RecordTableHelper.ALL_COLUMNS);

                queryBuilder.setTables("ab");
                queryCursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);

                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }

        if (queryCursor != null) {
            // Registers the cursor on the request URI, so a later notifyChange on that same URI
            // from insert, update or delete reaches it.
            queryCursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return queryCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;

        SQLiteDatabase db = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {

            case 256:

                count = db.update("b", values, selection, selectionArgs);
                break;

            case 4096:

                count = db.update("c", values, selection, selectionArgs);
                break;

            case 1536:

                count = db.update("f", values, selection, selectionArgs);
                break;

            case 4864:

                count = db.update("j", values, selection, selectionArgs);
                break;

            case 4981:

                count = db.update("n", values, selection, selectionArgs);
                break;

            case 4982:

                count = db.update("e", values, selection, selectionArgs);
                break;

            case 4983:

                count = db.update("ab", values, selection, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }

        // Notifies only when at least one row changed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;

        SQLiteDatabase db = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {

            case 256:

                count = db.delete("b", selection, selectionArgs);
                break;

            case 4096:

                count = db.delete("c", selection, selectionArgs);
                break;

            case 1536:

                count = db.delete("f", selection, selectionArgs);
                break;

            case 4864:

                count = db.delete("j", selection, selectionArgs);
                break;

            case 4981:

                count = db.delete("n", selection, selectionArgs);
                break;

            case 4982:

                count = db.delete("e", selection, selectionArgs);
                break;

            case 4983:

                count = db.delete("ab", selection, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }

        // Unlike update, this notifies even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Compares the two arrays as sets, so order and repeats don't matter: {"x","x"} against
     * {"x","y"} passes, while {"z"} throws.
     */
    private void checkProjection(String[] projection, String[] allColumns) {
        if (projection != null) {
            HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<String>(Arrays.asList(allColumns));

            if (!availableColumns.containsAll(requestedColumns))
                throw new IllegalArgumentException("Unknown columns in projection");
        }
    }

    /**
     * Each path is registered as an exact match with no wildcard, so "events/5" returns NO_MATCH
     * and the callers reach their default branch and throw.
     */
    private UriMatcher buildUriMatcher() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI(authority, "feedback", 1280);
        uriMatcher.addURI(authority, "events", 1536);
        uriMatcher.addURI(authority, "weather", 4096);
        uriMatcher.addURI(authority, "incident", 4864);
        uriMatcher.addURI(authority, "document", 4982);
        uriMatcher.addURI(authority, "phone_activity", 4981);
        uriMatcher.addURI(authority, "countries", 256);
        uriMatcher.addURI(authority, "event_alert", 4983);

        return uriMatcher;
    }


}
