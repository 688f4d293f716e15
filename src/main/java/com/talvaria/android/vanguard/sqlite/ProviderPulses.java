/*
 * Serves the pulse table p through a content provider in which most paths end in a number, read
 * with getLastPathSegment and compared either to _id or to column a. onCreate sets the authority,
 * the public URIs and the matcher and takes the shared VanguardDbHelper, so the static URIs are
 * null until it has run. Single and bulk inserts write to p; queries return the first or last row
 * for a value of a, one row by id, all rows for a value of a, or an average of column g; update
 * and delete act by id or by a. Unmatched URIs throw IllegalArgumentException, and matched paths
 * that do not serve an operation return null or 0.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.wunelliutilities.StringUtils;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class ProviderPulses extends ContentProvider {

    /**
     * Public URIs built in onCreate; the start, end, id, pulses and avg forms match only after a
     * numeric segment is appended, because the matcher registers them with #.
     */
    public static Uri pulseNewUri = null;
    public static Uri pulseStartUri = null;
    public static Uri pulseEndUri = null;
    public static Uri pulseIdUri = null;
    public static Uri pulsesUri = null;
    /**
     * Set to the same Uri object as pulsesUri.
     */
    public static Uri JOURNEY_PULSES_URI = null;
    public static Uri pulseAvgUri = null;
    public static Uri pulseBulkUri = null;

    /**
     * Match codes for the switch statements; mPulseBulkInsert has a case only in bulkInsert, so
     * pulse/bulk reaches default and throws in insert, query, update and delete.
     */
    private static final int mPulseInsertNew = 1;
    private static final int mPulseGetStart = 2;
    private static final int mPulseGetEnd = 3;
    private static final int mPulseGetById = 4;
    private static final int mPulseGetPulses = 9;
    private static final int mPulseGetAvg = 17;
    private static final int mPulseBulkInsert = 18;

    private static String pulseAuthority = null;

    private UriMatcher pulseUriMatcher;
    
    private VanguardDbHelper pulseDatabase;

    @Override
    public boolean onCreate() {
        pulseAuthority = getContext().getString(StringResourceIds.pulse_authority);
        pulseNewUri = Uri.parse("content://" + pulseAuthority + "/pulse/new");
        pulseStartUri = Uri.parse("content://" + pulseAuthority + "/pulse/start");
        pulseEndUri = Uri.parse("content://" + pulseAuthority + "/pulse/end");
        pulseIdUri = Uri.parse("content://" + pulseAuthority + "/pulse/id");
        pulsesUri = Uri.parse("content://" + pulseAuthority + "/pulse/pulses");
        JOURNEY_PULSES_URI = pulsesUri;
        pulseAvgUri = Uri.parse("content://" + pulseAuthority + "/pulse/avg");
        pulseBulkUri = Uri.parse("content://" + pulseAuthority + "/pulse/bulk");

        pulseUriMatcher = buildPulseUriMatcher();
        pulseDatabase = VanguardDbHelper.getInstance(getContext());
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Only pulse/new writes; the other matched paths return null without touching the database.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        long insertedId = -1;

        SQLiteDatabase myDatabase = pulseDatabase.openWritable();

        Uri insertedUri = null;

        switch (pulseUriMatcher.match(uri)) {
            case mPulseInsertNew:
            {
                insertedId = myDatabase.insert("p", null, contentValues);
                // The result is the pulse/id URI of the new row, such as pulse/id/12, or null when
                // the insert fails.
                if (insertedId != -1) {
                    insertedUri = Uri.withAppendedPath(pulseIdUri, String.valueOf(insertedId));
                }

                break;
            }
            case mPulseGetStart:
            {
                break;
            }
            case mPulseGetEnd:
            {
                break;
            }
            case mPulseGetById:
            {
                break;
            }
            case mPulseGetPulses:
            {
                break;
            }
            case mPulseGetAvg:
            {
                break;
            }

            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        if(insertedId != -1) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return insertedUri;
    }
    
    /**
     * For pulse/bulk, inserts every value into p inside one transaction and returns how many
     * inserts gave an id other than -1; a rejected row is left out of the count but does not roll
     * back the others, so 5 values with one rejected return 4. No change notification is sent
     * here.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] contentValues) {
        int inserted = 0;

        SQLiteDatabase myDatabase = pulseDatabase.openWritable();

        switch (pulseUriMatcher.match(uri)) {
            case mPulseInsertNew:
            {
            	break;
            }
            case mPulseGetStart:
            {
                break;
            }
            case mPulseGetEnd:
            {
                break;
            }
            case mPulseGetById:
            {
                break;
            }
            case mPulseGetPulses:
            {
            	break;
            }
            case mPulseGetAvg:
            {
                break;
            }
            case mPulseBulkInsert:
            {
        		long id;
        		myDatabase.beginTransaction();
        		for (int i = 0; i < contentValues.length; i++) {
        			id = myDatabase.insert("p", null, contentValues[i]);
        			if (id != -1) {
                        inserted++;
        			}
        		}
        		myDatabase.setTransactionSuccessful();
        		myDatabase.endTransaction();
            	break;
            }

            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        return inserted;
    }

    @Override
    public Cursor query(Uri uri, String[] columnProjection, String additionalSelection, String[] selectionArgs, String sortOrder) {

        Cursor queriedCursor = null;

        SQLiteQueryBuilder pulseQueryBuilder = new SQLiteQueryBuilder();
        // The table is set once before the switch because every read path uses p.
        pulseQueryBuilder.setTables("p");

        SQLiteDatabase myDatabase = pulseDatabase.openReadable();

        switch (pulseUriMatcher.match(uri)) {
            case mPulseInsertNew:
            {
                break;
            }
            case mPulseGetStart:
            {
                // Without a projection only _id is returned; ordering by _id ascending with LIMIT
                // 1 carried inside the sort order string yields the lowest-id row whose a equals
                // the last segment, so pulse/start/7 gives the first pulse for 7.
                if(columnProjection == null) {
                    columnProjection = new String[] {BaseColumns._ID};
                }

                queriedCursor = pulseQueryBuilder.query(myDatabase, columnProjection,
                        "a = " + uri.getLastPathSegment(),
                        null, null, null, BaseColumns._ID + " ASC LIMIT 1");

                break;
            }
            case mPulseGetEnd:
            {
                // Mirror of the start path: descending _id order gives the highest-id row for that
                // value of a.
                if(columnProjection == null) {
                    columnProjection = new String[] {BaseColumns._ID};
                }

                queriedCursor = pulseQueryBuilder.query(myDatabase, columnProjection, 
                		"a = " + uri.getLastPathSegment(),
                        null, null, null, BaseColumns._ID + " DESC LIMIT 1");

                break;
            }
            case mPulseGetById:
            {
                // The row is chosen only by the id in the path; the caller's selection and
                // arguments are ignored, and the projection is passed on as given.
                queriedCursor = pulseQueryBuilder.query(myDatabase, columnProjection,
                		BaseColumns._ID + " = " + uri.getLastPathSegment(), null, null, null, null);

                break;
            }
            case mPulseGetPulses:
            {
                // An empty selection is treated like null. Example: "g > 5" on pulse/pulses/7
                // becomes "(g > 5) AND a = 7".
                if(!StringUtils.isNullOrEmpty(additionalSelection)) {
                    additionalSelection = "(" + additionalSelection + ") AND ";
                }
                else {
                    additionalSelection = "";
                }
                
                additionalSelection += "a = " + uri.getLastPathSegment();

                queriedCursor = pulseQueryBuilder.query(myDatabase, columnProjection,
                        additionalSelection, selectionArgs, null, null, sortOrder);

                break;
            }
            case mPulseGetAvg:
            {
            	// Average over the pulses of one id, leaving out its first and last row
            	additionalSelection = "a = " + uri.getLastPathSegment() + 
            			" and _id > (select min(_id) from p where a = " + uri.getLastPathSegment() + 
            			") and _id < (select max(_id) from p where a = " + uri.getLastPathSegment() + ")";

            	// The cursor holds one row with one column; when an id has two or fewer pulses no
            	// row lies strictly between the minimum and maximum _id, and the average is NULL.
            	queriedCursor = pulseQueryBuilder.query(myDatabase, new String[] {"avg(g)"},
            			additionalSelection, null, null, null, null);

                break;
            }
            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        // Each cursor is registered on the exact URI it was queried with.
        if(queriedCursor != null) {
            queriedCursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return queriedCursor;
    }

    /**
     * Only pulse/id/<n> writes, updating the row whose _id is n; the caller's selection is not
     * used.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String additionalSelection, String[] selectionArgs) {
        int updated = 0;

        SQLiteDatabase myDatabase = pulseDatabase.openWritable();

        switch (pulseUriMatcher.match(uri)) {
            case mPulseInsertNew:
            {
                break;
            }
            case mPulseGetStart:
            {
                break;
            }
            case mPulseGetEnd:
            {
                break;
            }
            case mPulseGetById:
            {
                updated = myDatabase.update("p",
                        contentValues, BaseColumns._ID + " = " + uri.getLastPathSegment(), selectionArgs);
                break;
            }
            case mPulseGetPulses:
            {
                break;
            }
            case mPulseGetAvg:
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
     * pulse/id/<n> removes one row by _id and pulse/pulses/<n> removes every row whose a is n; the
     * caller's selection and arguments are ignored on both paths.
     */
    @Override
    public int delete(Uri uri, String additionalSelection, String[] selectionArgs) {
        int deleted = 0;

        SQLiteDatabase myDatabase = pulseDatabase.openWritable();

        switch (pulseUriMatcher.match(uri)) {
            case mPulseInsertNew:
            {
                break;
            }
            case mPulseGetStart:
            {
                break;
            }
            case mPulseGetEnd:
            {
                break;
            }
            case mPulseGetById:
            {
                deleted = myDatabase.delete("p",
                		BaseColumns._ID + " = " + uri.getLastPathSegment(), null);

                break;
            }
            case mPulseGetPulses:
            {
                deleted = myDatabase.delete("p",
                		"a = " + uri.getLastPathSegment(), null);

                break;
            }
            case mPulseGetAvg:
            {
                break;
            }

            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        // Sent after every matched delete, even when the count is 0.
        getContext().getContentResolver().notifyChange(uri, null);

        return deleted;
    }

    /**
     * Paths ending in # match only a final segment made of digits, so the last segment placed into
     * the SQL text above is numeric.
     */
    private UriMatcher buildPulseUriMatcher() {
        //Empty node for no match
        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(pulseAuthority, "pulse/new", mPulseInsertNew);
        matcher.addURI(pulseAuthority, "pulse/start/#", mPulseGetStart);
        matcher.addURI(pulseAuthority, "pulse/end/#", mPulseGetEnd);
        matcher.addURI(pulseAuthority, "pulse/id/#", mPulseGetById);
        matcher.addURI(pulseAuthority, "pulse/pulses/#", mPulseGetPulses);
        matcher.addURI(pulseAuthority, "pulse/avg/#", mPulseGetAvg);
        matcher.addURI(pulseAuthority, "pulse/bulk", mPulseBulkInsert);

        return matcher;
    }
}
