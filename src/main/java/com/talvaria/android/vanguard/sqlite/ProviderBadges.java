/*
 * Serves badge table a under the badge authority. Every query and update that reaches the database
 * also filters on column k equal to the current user id from UserProviderUtils. Paths that end in
 * # carry a numeric last segment, which query and update put into the where clause against column
 * a or f. Insert writes only through badges/new, and delete always returns 0 without opening the
 * database. onCreate must run first to set the static authority, the URIs and the matcher.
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

public class ProviderBadges extends ContentProvider {

    private static String authority = null;
    private UriMatcher uriMatcher;
    private VanguardDbHelper dbHelper;

    public static Uri newBadgeUri = null;
    /**
     * badgeIdUri and journeyIdUri end without the number their patterns need, so a caller has to
     * append one before they match. achievedUri matches code 5 as it is, or code 4 once a number
     * is appended.
     */
    public static Uri badgeIdUri = null;
    public static Uri journeyIdUri = null;
    public static Uri achievedUri = null;
    public static Uri badgesUri = null;

    @Override
    public boolean onCreate() {
        authority = getContext().getString(StringResourceIds.badge_authority);
        newBadgeUri = Uri.parse("content://" + authority + "/badges/new");
        badgeIdUri = Uri.parse("content://" + authority + "/badges/id");
        journeyIdUri = Uri.parse("content://" + authority + "/badges/journey_id");
        achievedUri = Uri.parse("content://" + authority + "/badges/achieved");
        badgesUri = Uri.parse("content://" + authority + "/badges");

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

                // Returns a relative Uri made of the path and the id, such as "badges/4", or
                // "badges/-1" if the insert failed.
                id = db.insert("a", null, values);
                newUri = Uri.parse("badges/" + id);

                break;
            // These paths are accepted for insert but return null; an id of -1 keeps the
            // notification below from firing.
            case 2:
            case 3:
            case 4:
            case 5:
                
                //Insert not supported
                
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

        // The table is set once before the switch because every case reads table a.
        queryBuilder.setTables("a");
        
        switch (uriMatcher.match(uri)) {

            case 2:
                // The caller's projection, selection, arguments and sort order are ignored here.
                // For badges/id/12 and user 3, the where clause is "a = 12 AND k = 3", and rows
                // are grouped by column a so each a value appears only once.
                queryCursor = queryBuilder.query(db, BadgesTable.allColumns, "a = " + uri.getLastPathSegment() + " AND k = " + UserProviderUtils.getCurrentUserId(getContext()), null, "a", null, null);
                break;

            case 3:
                // Same as the id case, except the number from the last segment is matched against
                // column f.
                queryCursor = queryBuilder.query(db, BadgesTable.allColumns, "f = " + uri.getLastPathSegment() + " AND k = " + UserProviderUtils.getCurrentUserId(getContext()), null, "a", null, null);
                break;

            case 4:
                // Returns only column a, and only for rows where c is at least d, still grouped by
                // a and limited to the current user.
                queryCursor = queryBuilder.query(db, new String[]{"a"}, "a = " + uri.getLastPathSegment() + " AND k = " + UserProviderUtils.getCurrentUserId(getContext()) + " AND c >= d", null, "a", null, null);
                break;

            case 5:

                // The caller's selection is ANDed with the user filter.
                if (selection != null) {
                    // The parentheses keep an OR inside the caller's text from escaping the user
                    // filter: "x=1 OR y=2" becomes "(x=1 OR y=2) AND k = 3".
                    selection = "(" + selection + ") AND k = " + UserProviderUtils.getCurrentUserId(getContext());
                } else {
                    selection = "k = " + UserProviderUtils.getCurrentUserId(getContext());
                }

                // Both the grouping and the ordering use column a, and the caller's sortOrder is
                // ignored in this case.
                queryCursor = queryBuilder.query(db, new String[]{"a"}, selection, selectionArgs, "a", null, "a");
                break;

            case 6:

                if (selection != null) {
                    selection = "(" + selection + ") AND k = " + UserProviderUtils.getCurrentUserId(getContext());
                } else {
                    selection = "k = " + UserProviderUtils.getCurrentUserId(getContext());
                }

                // Orders by column a when the caller gives no order.
                if (sortOrder == null) {
                    sortOrder = "a";
                }

                // The caller's projection is replaced by BadgesTable.allColumns.
                queryCursor = queryBuilder.query(db, BadgesTable.allColumns, selection, selectionArgs, "a", null, sortOrder);
                break;

            // The insert path runs no query, so the method returns a null cursor.
            case 1:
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
        int count;

        SQLiteDatabase db = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {

            case 2:
                // Both the caller's selection and its selectionArgs are ignored; only the id and
                // the current user decide which rows change.
                count = db.update("a", values, "a = " + uri.getLastPathSegment() + " AND k = " + UserProviderUtils.getCurrentUserId(getContext()), null);
                break;

            case 5:
                // Marks the current user's achieved badges.
                count = db.update("a", values, "k = ? AND c >= CAST(d AS REAL)", new String[]{String.valueOf(UserProviderUtils.getCurrentUserId(getContext()))});
                break;

            case 1:
            case 3:
            case 4:
                // These paths change nothing, and a count of 0 means no notification is sent.
                count = 0;
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
                
        }

        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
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

        uriMatcher.addURI(authority, "badges/new", 1);
        uriMatcher.addURI(authority, "badges/id/#", 2);
        uriMatcher.addURI(authority, "badges/journey_id/#", 3);
        uriMatcher.addURI(authority, "badges/achieved/#", 4);
        // The achieved path with a number and the one without are separate codes, 4 and 5, and
        // "badges" matches only that exact path.
        uriMatcher.addURI(authority, "badges/achieved", 5);
        uriMatcher.addURI(authority, "badges", 6);

        return uriMatcher;
    }

}
