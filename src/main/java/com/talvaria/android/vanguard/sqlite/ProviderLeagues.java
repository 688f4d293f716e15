/*
 * Serves four tables, m, ma, mb and mc, through one content provider and picks the table for each
 * call from the URI path. onCreate sets the authority first, then twenty public static URIs,
 * several of them aliases of others, and then the matcher. Each of the four new paths inserts into
 * its own table. The all, friends, current and requests paths each read one table, and only the id
 * path updates. Three delete paths remove rows. The all-tables delete is scoped to the current
 * user's id from UserProviderUtils, while the other two use the caller's selection.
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

public class ProviderLeagues extends ContentProvider {

    /**
     * URIS and authority
     */
    private static String authority = null;
    public static Uri newLeagueUri = null;
    /**
     * This is the same object as newLeagueUri. Each upper-case URI in this list is set in onCreate
     * from the field declared just above it.
     */
    public static Uri TOP_RANKS_URI = null;
    public static Uri newUserLeagueUri = null;
    public static Uri LEAGUES_URI = null;
    public static Uri newFriendLeagueUri = null;
    public static Uri FRIEND_RANKS_URI = null;
    public static Uri newRequestLeagueUri = null;
    public static Uri FRIEND_REQUESTS_URI = null;
    /**
     * This needs a numeric segment appended, for example .../leagues/id/4, before the matcher
     * accepts it.
     */
    public static Uri idUri = null;
    public static Uri allUri = null;
    public static Uri LEAGUE_LIST_URI = null;
    public static Uri friendsUri = null;
    public static Uri currentUri = null;
    public static Uri requestsUri = null;
    public static Uri deleteUri = null;
    public static Uri LEAGUE_DATA_URI = null;
    public static Uri deleteRequestUri = null;
    public static Uri USER_INVITES_URI = null;
    public static Uri deleteFriendUri = null;
    public static Uri FRIENDSHIPS_URI = null;

    /**
     * URIMapper constants
     */
    private static final int newLeagueRequest = 1;
    private static final int newUserLeagueRequest = 2;
    private static final int newFriendLeagueRequest = 3;
    private static final int newRequestLeagueRequest = 4;
    private static final int idRequest = 5;
    private static final int allRequest = 6;
    private static final int friendsRequest = 7;
    private static final int currentRequest = 8;
    private static final int requestsRequest = 9;
    private static final int deleteRequest = 16;
    private static final int deleteChatRequest = 17;
    private static final int deleteMatchRequest = 18;
    private UriMatcher uriMatcher;
    private VanguardDbHelper dbHelper;

    @Override
    public boolean onCreate() {

        // This is set first because buildUriMatcher registers every path under this authority.
        ProviderLeagues.authority = getContext().getString(StringResourceIds.leagues_authority);
        ProviderLeagues.newLeagueUri = Uri.parse("content://" + authority + "/leagues/new");
        ProviderLeagues.TOP_RANKS_URI = newLeagueUri;
        ProviderLeagues.newUserLeagueUri = Uri.parse("content://" + authority + "/leagues/new_user");
        ProviderLeagues.LEAGUES_URI = newUserLeagueUri;
        ProviderLeagues.newFriendLeagueUri = Uri.parse("content://" + authority + "/leagues/new_friend");
        ProviderLeagues.FRIEND_RANKS_URI = newFriendLeagueUri;
        ProviderLeagues.newRequestLeagueUri = Uri.parse("content://" + authority + "/leagues/new_request");
        ProviderLeagues.FRIEND_REQUESTS_URI = newRequestLeagueUri;
        ProviderLeagues.idUri = Uri.parse("content://" + authority + "/leagues/id");
        ProviderLeagues.allUri = Uri.parse("content://" + authority + "/leagues/all");
        ProviderLeagues.LEAGUE_LIST_URI = allUri;
        ProviderLeagues.friendsUri = Uri.parse("content://" + authority + "/leagues/friends");
        ProviderLeagues.currentUri = Uri.parse("content://" + authority + "/leagues/current");
        ProviderLeagues.requestsUri = Uri.parse("content://" + authority + "/leagues/requests");
        ProviderLeagues.deleteUri = Uri.parse("content://" + authority + "/leagues/delete");
        ProviderLeagues.LEAGUE_DATA_URI = deleteUri;
        // This path is three segments deep, so the matcher tells it apart from leagues/requests,
        // which has two.
        ProviderLeagues.deleteRequestUri = Uri.parse("content://" + authority + "/leagues/requests/delete_request");
        ProviderLeagues.USER_INVITES_URI = deleteRequestUri;
        ProviderLeagues.deleteFriendUri = Uri.parse("content://" + authority + "/leagues/delete_friend");
        ProviderLeagues.FRIENDSHIPS_URI = deleteFriendUri;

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

        // This stays -1 on paths that don't insert and when an insert fails. Only a real row id
        // leads to a notification.
        long newRowId = -1;

        switch (uriMatcher.match(uri)) {
            case newLeagueRequest:
                // -- new league
                newRowId = database.insert("m", null, values);
                // The returned Uri is relative, for example leagues/8. All four insert paths use
                // the same leagues/ prefix, so the returned Uri does not say which table received
                // the row.
                returnUri = Uri.parse("leagues/" + newRowId);
                break;
            case newUserLeagueRequest:
                // -- new league user
                newRowId = database.insert("mb", null, values);
                returnUri = Uri.parse("leagues/" + newRowId);
                break;
            case newFriendLeagueRequest:
                // -- new friend
                newRowId = database.insert("ma", null, values);
                returnUri = Uri.parse("leagues/" + newRowId);
                break;
            case newRequestLeagueRequest:
                // -- new request
                newRowId = database.insert("mc", null, values);
                returnUri = Uri.parse("leagues/" + newRowId);
                break;
            case idRequest:
            case allRequest:
            case friendsRequest:
            case currentRequest:
            case requestsRequest:
            case deleteRequest:
            case deleteChatRequest:
            case deleteMatchRequest:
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

        switch (uriMatcher.match(uri)) {
            case newLeagueRequest:
            case newUserLeagueRequest:
            case newFriendLeagueRequest:
            case newRequestLeagueRequest:
            case idRequest:
                // These paths, and the three delete paths below, run no query, so query returns
                // null.
                break;
            case allRequest:
                // setTables is called in each case because each path reads a different table. The
                // caller's projection and sortOrder are ignored on all four read paths, and only
                // selection and selectionArgs are passed on.
                builder.setTables("m");
                cursor = builder.query(database, ListEntryTableHelper.ALL_COLUMNS,
                        selection, selectionArgs, null, null, null);
                break;
            case friendsRequest:
                builder.setTables("ma");
                cursor = builder.query(database, MatchTableHelper.ALL_COLUMNS,
                        selection, selectionArgs, null, null, null);
                break;
            case currentRequest:
                builder.setTables("mb");
                cursor = builder.query(database, LeagueUserTableHelper.ALL_COLUMNS,
                        selection, selectionArgs, null, null, null);
                break;
            case requestsRequest:
                builder.setTables("mc");
                cursor = builder.query(database, ChatMessageTableHelper.ALL_COLUMNS,
                        selection, selectionArgs, null, null, null);
                break;
            case deleteRequest:
            case deleteChatRequest:
            case deleteMatchRequest:
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        /**
         * mark uri for query: every league path, so inserts and deletes reach it
         */
        if (cursor != null)
            cursor.setNotificationUri(getContext().getContentResolver(), Uri.parse("content://" + authority + "/leagues"));
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        int itemsUpdated = 0;
        SQLiteDatabase database = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {
            case newLeagueRequest:
            case newUserLeagueRequest:
            case newFriendLeagueRequest:
            case newRequestLeagueRequest:
            case allRequest:
            case friendsRequest:
            case currentRequest:
            case requestsRequest:
            case deleteRequest:
            case deleteChatRequest:
            case deleteMatchRequest:
                // -- invalid, no update on these uris
                break;
            // The numeric last segment becomes _id = n on table m. For example, .../leagues/id/4
            // updates row 4. The caller's selection is ignored.
            case idRequest:
                // -- update specific league
                itemsUpdated = database.update("m", values,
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

        return itemsUpdated;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int itemsDeleted = 0;
        SQLiteDatabase database = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {
            case newLeagueRequest:
            case newUserLeagueRequest:
            case newFriendLeagueRequest:
            case newRequestLeagueRequest:
            case idRequest:
            case allRequest:
            case friendsRequest:
            case currentRequest:
            case requestsRequest:
                // -- invalid, no delete on these uris
                break;
            case deleteRequest:
                // Adds up the rows removed from all four tables for the current user. The deletes
                // run left to right: m, ma, mb, then mc. For example, 2 + 0 + 1 + 3 returns 6.
                // Tables m, ma and mb are matched on column g, and mc on column a. The user id is
                // looked up again for each delete.
                itemsDeleted = database.delete("m",
                        "g = " + UserProviderUtils.getCurrentUserId(getContext()), null) +
                        database.delete("ma",
                                "g = " + UserProviderUtils.getCurrentUserId(getContext()), null) +
                        database.delete("mb",
                                "g = " + UserProviderUtils.getCurrentUserId(getContext()), null) +
                        database.delete("mc",
                                "a = " + UserProviderUtils.getCurrentUserId(getContext()), null);
                break;
            case deleteChatRequest:
                // itemsDeleted is still 0 here, so += acts as plain assignment. A null selection
                // empties the table.
                itemsDeleted += database.delete("mc", selection, selectionArgs);
                break;
            case deleteMatchRequest:
                // Mirrors the branch above, but for table ma. The caller's selection is used as
                // is, and a null selection empties ma.
                itemsDeleted += database.delete("ma", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        /**
         * notify content resolvers of new uri
         */
        getContext().getContentResolver().notifyChange(uri, null);
        // Observers have already been notified for every matched path, even when the returned
        // count is 0.
        return itemsDeleted;
    }

    /**
     * Creates a matcher whose root returns NO_MATCH, adds the twelve paths, stores it in the field
     * and returns it.
     */
    private UriMatcher buildUriMatcher() {

        /**
         * add query uri vals
         */
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "leagues/new", newLeagueRequest);
        uriMatcher.addURI(authority, "leagues/new_user", newUserLeagueRequest);
        uriMatcher.addURI(authority, "leagues/new_friend", newFriendLeagueRequest);
        uriMatcher.addURI(authority, "leagues/new_request", newRequestLeagueRequest);
        // # accepts only a numeric segment, so the id reaching the _id = clause in update is
        // digits.
        uriMatcher.addURI(authority, "leagues/id/#", idRequest);
        uriMatcher.addURI(authority, "leagues/all", allRequest);
        uriMatcher.addURI(authority, "leagues/friends", friendsRequest);
        uriMatcher.addURI(authority, "leagues/current", currentRequest);
        uriMatcher.addURI(authority, "leagues/requests", requestsRequest);
        uriMatcher.addURI(authority, "leagues/delete", deleteRequest);
        uriMatcher.addURI(authority, "leagues/requests/delete_request", deleteChatRequest);
        uriMatcher.addURI(authority, "leagues/delete_friend", deleteMatchRequest);
        return uriMatcher;
    }
}
