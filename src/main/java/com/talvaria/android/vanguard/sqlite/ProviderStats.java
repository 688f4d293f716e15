/*
 * Gives access to table y through a content provider: stats/insert adds a row, stats/get_stat and
 * stats/get_stats read it with the SimpleTableHelper column set, and stats/update changes rows
 * matched by the caller's selection. onCreate must run first to set the authority, the public URIs
 * and the matcher and to take the shared VanguardDbHelper. Insert, query and update throw for
 * unmatched URIs, while delete ignores the URI and returns 0.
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

public class ProviderStats extends ContentProvider {

    /**
     * Public URIs filled in by onCreate and null before it; each one maps to one match code below.
     */
    public static Uri statGetUri = null;
    public static Uri statsGetAllUri = null;
    public static Uri statsInsertUri = null;
    public static Uri statsUpdateUri = null;

    private static final int mStatGet = 1;
    private static final int mStatsGetAll = 2;
    private static final int mStatsInsert = 3;
    private static final int mStatsUpdate = 4;

    private static String statsAuthority = null;

    private UriMatcher statsUriMatcher;
    
    private VanguardDbHelper statsDatabase;

    @Override
    public boolean onCreate() {
        statsAuthority = getContext().getString(StringResourceIds.stats_authority);
        statGetUri = Uri.parse("content://" + statsAuthority + "/stats/get_stat");
        statsGetAllUri = Uri.parse("content://" + statsAuthority + "/stats/get_stats");
        statsInsertUri = Uri.parse("content://" + statsAuthority + "/stats/insert");
        statsUpdateUri = Uri.parse("content://" + statsAuthority + "/stats/update");

        statsUriMatcher = buildStatsUriMatcher();
        statsDatabase = VanguardDbHelper.getInstance(getContext());
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * The row id from insert is discarded: the method returns null and sends no change
     * notification, so cursors on the stats URIs are not told of new rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        SQLiteDatabase myDatabase = statsDatabase.openWritable();

        switch (statsUriMatcher.match(uri)) {
            case mStatsInsert:
            {
                myDatabase.insert("y", null, contentValues);

                break;
            }
            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] columnProjection, String additionalSelection,
    		String[] selectionArgs, String sortOrder) {

        Cursor queriedCursor;

        SQLiteQueryBuilder statsQueryBuilder = new SQLiteQueryBuilder();

        SQLiteDatabase myDatabase = statsDatabase.openWritable();

        switch (statsUriMatcher.match(uri)) {
            // get_stat and get_stats run the same query on y, except that only get_stats applies
            // the caller's sort order; both replace the caller's projection with
            // SimpleTableHelper.columnNames.
            case mStatGet:
            {
                statsQueryBuilder.setTables("y");
                queriedCursor = statsQueryBuilder.query(myDatabase, SimpleTableHelper.columnNames,
                		additionalSelection, selectionArgs, null, null, null);

                break;
            }
            case mStatsGetAll:
            {
                statsQueryBuilder.setTables("y");
                queriedCursor = statsQueryBuilder.query(myDatabase, SimpleTableHelper.columnNames,
                		additionalSelection, selectionArgs, null, null, sortOrder);

                break;
            }
            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        if(queriedCursor != null) {
            queriedCursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return queriedCursor;
    }

    /**
     * Any URI other than stats/update throws; the notification and the return both happen inside
     * the case, so no code follows the switch.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String additionalSelection, String[] selectionArgs) {
        SQLiteDatabase myDatabase = statsDatabase.openWritable();

        switch (statsUriMatcher.match(uri)) {
            case mStatsUpdate:
            {
                // Selection arguments are passed along with the selection. A
                // null selection updates every row in y.
                final int stats_updated = myDatabase.update("y",
                        contentValues, additionalSelection, selectionArgs);

                if (stats_updated > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }

                return stats_updated;
            }
            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Each path is a literal without wildcards, so the URIs built in onCreate match only as built,
     * with no extra segments.
     */
    private UriMatcher buildStatsUriMatcher() {
        //Empty node for no match
        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(statsAuthority, "stats/get_stat", mStatGet);
        matcher.addURI(statsAuthority, "stats/get_stats", mStatsGetAll);
        matcher.addURI(statsAuthority, "stats/insert", mStatsInsert);
        matcher.addURI(statsAuthority, "stats/update", mStatsUpdate);

        return matcher;
    }
}
