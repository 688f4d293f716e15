/*
 * Serves the rows of table l through a content provider and picks the operation from the URI path.
 * onCreate builds the authority, then the public static URIs, then the matcher. Two public URIs
 * are aliases: CONTENT_URI is the syncd URI, and JOURNEYS_URI is the get URI. Both insert paths
 * stamp column s with the current user's id from UserProviderUtils before writing. Besides plain
 * and by-id reads, query offers two aggregate reads over columns i and a. Update announces its
 * change unless the only keys written are aa, or aa with z.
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

public class ProviderJourneys extends ContentProvider {

    /**
     * URIS and authority
     */
    private static String authority = null;
    public static Uri journeyUri = null;
    public static Uri newJourneyUri = null;
    public static Uri syncdJourneyUri = null;
    /**
     * After onCreate this is the same object as syncdJourneyUri. Before onCreate, both are null.
     */
    public static Uri CONTENT_URI = null;
    public static Uri getJourneyUri = null;
    /**
     * This is the same object as getJourneyUri. Like it, it needs a numeric segment appended
     * before the matcher accepts it.
     */
    public static Uri JOURNEYS_URI = null;
    public static Uri distanceByDayUri = null;
    public static Uri dailyDistanceUri = null;

    /**
     * URIMapper constants
     */
    private static final int journeyRequest = 1;
    private static final int newJourneyRequest = 2;
    private static final int syncdJourneyRequest = 9;
    private static final int getJourneyRequest = 3;
    private static final int distanceByDayRequest = 7;
    private static final int dailyDistanceRequest = 8;
    private UriMatcher uriMatcher;
    private VanguardDbHelper dbHelper;

    @Override
    public boolean onCreate() {

        // This is set first because buildUriMatcher registers every path under this authority.
        ProviderJourneys.authority = getContext().getString(StringResourceIds.journey_authority);
        ProviderJourneys.journeyUri = Uri.parse("content://" + authority + "/journey");
        ProviderJourneys.newJourneyUri = Uri.parse("content://" + authority + "/journey/new");
        ProviderJourneys.syncdJourneyUri = Uri.parse("content://" + authority + "/journey/syncd");
        ProviderJourneys.CONTENT_URI = syncdJourneyUri;
        ProviderJourneys.getJourneyUri = Uri.parse("content://" + authority + "/journey/get");
        ProviderJourneys.JOURNEYS_URI = getJourneyUri;
        ProviderJourneys.distanceByDayUri = Uri.parse("content://" + authority + "/journey/distancebyday");
        ProviderJourneys.dailyDistanceUri = Uri.parse("content://" + authority + "/journey/dailydistance");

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

        Uri returnUri = null;
        SQLiteDatabase database = dbHelper.openWritable();

        long newRowId;
        boolean notifyContentResolvers = true;

        switch (uriMatcher.match(uri)) {
            case newJourneyRequest:
                // put replaces any s value the caller supplied. values must not be null, or this
                // line throws NullPointerException.
                values.put("s", UserProviderUtils.getCurrentUserId(getContext()));
                // -- new journey, notified to content resolvers
                newRowId = database.insert("l", null, values);
                // The returned Uri is relative, for example journey/42. If the insert failed, it
                // reads journey/-1, and observers are still notified below.
                returnUri = Uri.parse("journey/" + newRowId);
                break;
            case syncdJourneyRequest:
                // The syncd path writes silently and returns null, so the caller never learns the
                // new row id.
                notifyContentResolvers = false;
                values.put("s", UserProviderUtils.getCurrentUserId(getContext()));
                // -- new journey, inserted without notification
                database.insert("l", null, values);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        /**
         * notify content resolvers of the uri inserted into
         */
        if (notifyContentResolvers)
            getContext().getContentResolver().notifyChange(uri, null);

        return returnUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor = null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        SQLiteDatabase database = dbHelper.openWritable();

        builder.setTables("l");

        switch (uriMatcher.match(uri)) {
            case journeyRequest:
                // The plain path passes projection, selection, args and sortOrder straight
                // through. A null selection reads every row.
                cursor = builder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case newJourneyRequest:
                break;
            case getJourneyRequest:
                // A null projection falls back to all columns. The numeric last segment becomes
                // the clause a = n, so .../journey/get/3 gives a = 3. The caller's selection, args
                // and sortOrder are ignored.
                cursor = builder.query(database, projection == null ? JourneyTableHelper.ALL_COLUMNS : projection,
                        "a = " + uri.getLastPathSegment(), null, null, null, null);
                break;
            // When a holds integers, this groups rows by integer division of a by 86400000. For
            // example, a values 100000000 and 150000000 both give bucket 1. They then share one
            // result row holding their mean i and the smaller a, 100000000. The caller's
            // projection, selection and sortOrder are ignored.
            case distanceByDayRequest:
                cursor = builder.query(database,
                        new String[]{"AVG(i)", "MIN(a)"}, null, null, "a / 86400000", null, null);
                break;
            // This returns a single row: the sum of i divided by the number of distinct buckets.
            // For example, a sum of 300 over 3 buckets gives 100. With integer values, 10 over 3
            // gives 3. An empty table gives NULL, because SUM over no rows is NULL.
            case dailyDistanceRequest:
                cursor = builder.query(database,
                        new String[]{"SUM(i)/COUNT(DISTINCT(a / 86400000))"}, null, null, null, null, null);
                break;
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

        // This is decided from the keys in values alone, not from itemsUpdated. {aa} or {aa, z}
        // stay silent, while {aa, b} or {z} notify. A matched update of other keys therefore
        // notifies even when no row changed. values must not be null here, since size() is called
        // on it.
        boolean updateSyncOnly;

        switch (uriMatcher.match(uri)) {
            // The caller's selection goes straight to the update, so a null selection changes
            // every row of l.
            case journeyRequest:
                itemsUpdated = database.update("l", values, selection, selectionArgs);
                break;
            case newJourneyRequest:
                break;
            // Updates the row whose a equals the numeric last segment, ignoring the caller's
            // selection and args.
            case getJourneyRequest:
                itemsUpdated = database.update("l", values,
                        "a = " + uri.getLastPathSegment(), null);
                break;
            case distanceByDayRequest:
            case dailyDistanceRequest:
                // -- invalid uri match requests
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // -- updates of only "aa" (optionally with "z") don't notify
        updateSyncOnly = values.size() == 2 && values.containsKey("z") && values.containsKey("aa")
                ? true : values.size() == 1 && values.containsKey("aa") ? true : false;

        /**
         * notify content resolvers of new uri
         */
        if (!updateSyncOnly)
            getContext().getContentResolver().notifyChange(uri, null);

        return itemsUpdated;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int itemsDeleted = 0;
        SQLiteDatabase database = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {
            // Only the get path deletes. The other matched paths return 0 but still reach the
            // notifyChange below, which always runs.
            case journeyRequest:
                break;
            case newJourneyRequest:
                break;
            case getJourneyRequest:
                itemsDeleted = database.delete("l",
                        "a = " + uri.getLastPathSegment(), null);
                break;
            case distanceByDayRequest:
                break;
            case dailyDistanceRequest:
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        /**
         * notify content resolvers of new uri
         */
        getContext().getContentResolver().notifyChange(uri, null);
        return itemsDeleted;
    }

    /**
     * Creates a matcher whose root returns NO_MATCH, adds the six paths, stores it in the field
     * and returns it.
     */
    private UriMatcher buildUriMatcher() {

        /**
         * add query uri vals
         */
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "journey", journeyRequest);
        uriMatcher.addURI(authority, "journey/new", newJourneyRequest);
        uriMatcher.addURI(authority, "journey/syncd", syncdJourneyRequest);
        // # accepts only a numeric segment, so the id that reaches the a = clauses is always
        // digits.
        uriMatcher.addURI(authority, "journey/get/#", getJourneyRequest);
        uriMatcher.addURI(authority, "journey/distancebyday", distanceByDayRequest);
        uriMatcher.addURI(authority, "journey/dailydistance", dailyDistanceRequest);
        return uriMatcher;
    }
}
