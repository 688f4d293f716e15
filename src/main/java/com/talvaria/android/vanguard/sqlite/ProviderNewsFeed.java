/*
 * Serves table z through a content provider with one URI path per operation: get_item and
 * get_items for reads, plus insert, update and delete. onCreate sets the authority, then the
 * public URIs, each with an upper-case alias, and then the matcher. Each method accepts only its
 * own path. For any other path, insert, query and update throw IllegalArgumentException, while
 * delete returns 0. Updates and deletes that changed rows are announced on their own URI, and
 * inserts are never announced.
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

public class ProviderNewsFeed extends ContentProvider {

    /**
     * URIS and authority
     */
    private static String authority = null;
    public static Uri getItemUri = null;
    /**
     * This is the same object as getItemUri. Each upper-case URI below is likewise set from the
     * field just above it.
     */
    public static Uri CONTENT_URI = null;
    public static Uri getItemsUri = null;
    public static Uri ITEMS_URI = null;
    public static Uri insertUri = null;
    public static Uri INSERT_URI = null;
    public static Uri updateUri = null;
    public static Uri UPDATE_URI = null;
    public static Uri deleteUri = null;
    public static Uri DELETE_URI = null;

    /**
     * URIMapper constants
     */
    private static final int getItemRequest = 1;
    private static final int getItemsRequest = 2;
    private static final int insertRequest = 3;
    private static final int updateRequest = 4;
    private static final int deleteRequest = 5;
    private UriMatcher uriMatcher;
    private VanguardDbHelper dbHelper;

    @Override
    public boolean onCreate() {

        // This is set first because buildUriMatcher registers every path under this authority.
        ProviderNewsFeed.authority = getContext().getString(StringResourceIds.newsfeed_authority);
        ProviderNewsFeed.getItemUri = Uri.parse("content://" + authority + "/newsfeed/get_item");
        ProviderNewsFeed.CONTENT_URI = getItemUri;
        ProviderNewsFeed.getItemsUri = Uri.parse("content://" + authority + "/newsfeed/get_items");
        ProviderNewsFeed.ITEMS_URI = getItemsUri;
        ProviderNewsFeed.insertUri = Uri.parse("content://" + authority + "/newsfeed/insert");
        ProviderNewsFeed.INSERT_URI = insertUri;
        ProviderNewsFeed.updateUri = Uri.parse("content://" + authority + "/newsfeed/update");
        ProviderNewsFeed.UPDATE_URI = updateUri;
        ProviderNewsFeed.deleteUri = Uri.parse("content://" + authority + "/newsfeed/delete");
        ProviderNewsFeed.DELETE_URI = deleteUri;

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

        SQLiteDatabase database = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {
            // Returns null rather than a row Uri, and sends no change notification. The caller
            // learns neither the new row id nor whether the insert failed.
            case insertRequest: {
                database.insert("z", null, values);
                return null;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        SQLiteDatabase database = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {
            // get_item and get_items run the same query: all columns, with the caller's selection,
            // args and sortOrder. The caller's projection is ignored, and a null selection reads
            // every row.
            case getItemRequest: {
                builder.setTables("z");
                cursor = builder.query(database, NewsFeedTableHelper.ALL_COLUMNS,
                        selection, selectionArgs, null, null, sortOrder);
                break;
            }
            case getItemsRequest: {
                builder.setTables("z");
                cursor = builder.query(database, NewsFeedTableHelper.ALL_COLUMNS,
                        selection, selectionArgs, null, null, sortOrder);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        if (cursor != null)
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        int itemsUpdated = 0;
        SQLiteDatabase database = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {
            // The caller's selection goes straight to the update, so a null selection changes
            // every row of z.
            case updateRequest: {
                // Observers are notified only when a row changed.
                itemsUpdated = database.update("z", values, selection, selectionArgs);

                if (itemsUpdated > 0)
                    getContext().getContentResolver().notifyChange(uri, null);
                return itemsUpdated;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int itemsDeleted = 0;
        SQLiteDatabase database = dbHelper.openWritable();

        // There is no default branch, so an unmatched URI skips the delete and returns 0 instead
        // of throwing.
        switch (uriMatcher.match(uri)) {
            case deleteRequest:
                // A null selection removes every row of z.
                itemsDeleted = database.delete("z", selection, selectionArgs);
                break;
        }

        // Observers are told only when at least one row was removed.
        if (itemsDeleted > 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return itemsDeleted;
    }

    /**
     * Creates a matcher whose root returns NO_MATCH, adds the five paths, stores it in the field
     * and returns it.
     */
    private UriMatcher buildUriMatcher() {

        /**
         * add query uri vals
         */
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "newsfeed/get_item", getItemRequest);
        uriMatcher.addURI(authority, "newsfeed/get_items", getItemsRequest);
        uriMatcher.addURI(authority, "newsfeed/insert", insertRequest);
        uriMatcher.addURI(authority, "newsfeed/update", updateRequest);
        uriMatcher.addURI(authority, "newsfeed/delete", deleteRequest);
        return uriMatcher;
    }
}
