/*
 * Stores reminders in table q behind a content provider: reminders/new inserts, reminders/<n>
 * reads, updates or deletes the row with _id n, and reminders/all reads with the caller's own
 * filter. onCreate must run first to fill in the authority, the public URIs and the matcher, and
 * to take the shared VanguardDbHelper. Writes notify both the request URI and remindersAllUri, so
 * cursors on the full list refresh along with those on a single reminder; deletes notify even when
 * no row was removed.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.talvaria.android.vanguard.StringResourceIds;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class ProviderReminders extends ContentProvider {

    /**
     * Public URIs filled in by onCreate; remindersUri has no match code of its own and serves as
     * the base for single-reminder URIs.
     */
    public static Uri remindersNewUri = null;
    public static Uri remindersUri = null;
    public static Uri remindersAllUri = null;

    /**
     * Codes the switch statements branch on; each method acts on one of them and breaks out for
     * the others.
     */
    private static final int mReminderInsert = 1;
    private static final int mRemindersDetails = 2;
    private static final int mRemindersAll = 3;

    private static String remindersAuthority = null;

    private UriMatcher remindersUriMatcher;

    private VanguardDbHelper remindersDatabase;

    @Override
    public boolean onCreate() {
        remindersAuthority = getContext().getString(StringResourceIds.reminders_authority);
        remindersNewUri = Uri.parse("content://" + remindersAuthority + "/reminders/new");
        remindersUri = Uri.parse("content://" + remindersAuthority + "/reminders");
        remindersAllUri = Uri.parse("content://" + remindersAuthority + "/reminders/all");

        remindersUriMatcher = buildRemindersUriMatcher();
        remindersDatabase = VanguardDbHelper.getInstance(getContext());
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Only reminders/new writes; the returned URI is built on remindersUri, so it matches the
     * reminders/# path that query, update and delete accept.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        long insertedId = -1;

        SQLiteDatabase myDatabase = remindersDatabase.openWritable();

        Uri insertedUri = null;

        switch (remindersUriMatcher.match(uri)) {
            case mReminderInsert:
            {
                insertedId = myDatabase.insert("q", null, contentValues);
                // The result is a content URI under remindersUri, such as reminders/12.
                insertedUri = Uri.withAppendedPath(remindersUri, String.valueOf(insertedId));

                break;
            }
            case mRemindersDetails:
            {
                break;
            }
            case mRemindersAll:
            {
                break;
            }
            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        // The list URI is notified as well, because list cursors register on remindersAllUri
        // rather than on reminders/new.
        if(insertedId != -1) {
            getContext().getContentResolver().notifyChange(uri, null);
            getContext().getContentResolver().notifyChange(remindersAllUri, null);
        }

        return insertedUri;
    }

    @Override
    public Cursor query(Uri uri, String[] columnProjection, String additionalSelection, String[] selectionArgs, String sortOrder) {

        Cursor queriedCursor = null;

        SQLiteQueryBuilder remindersQueryBuilder = new SQLiteQueryBuilder();
        remindersQueryBuilder.setTables("q");

        SQLiteDatabase myDatabase = remindersDatabase.openReadable();

        switch (remindersUriMatcher.match(uri)) {
            case mReminderInsert:
            {
                break;
            }
            case mRemindersDetails:
            {
                // A null projection falls back to ItemTableHelper.ALL_COLUMNS; the row is chosen
                // only by the numeric id in the path, and the caller's selection and arguments are
                // ignored.
                if(columnProjection == null) {
                    columnProjection = ItemTableHelper.ALL_COLUMNS;
                }

                queriedCursor = remindersQueryBuilder.query(myDatabase, columnProjection,
                        BaseColumns._ID + " = " + uri.getLastPathSegment(), null, null, null, null);

                break;
            }
            case mRemindersAll:
            {
                if(columnProjection == null) {
                    columnProjection = ItemTableHelper.ALL_COLUMNS;
                }

                // The caller's selection, selection arguments and sort order apply.
                queriedCursor = remindersQueryBuilder.query(myDatabase, columnProjection,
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
     * Only reminders/<n> writes, to the row with that _id; the caller's selection is not used.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String additionalSelection, String[] selectionArgs) {
        int updated = 0;

        SQLiteDatabase myDatabase = remindersDatabase.openWritable();

        switch (remindersUriMatcher.match(uri)) {
            case mReminderInsert:
            {
                break;
            }
            case mRemindersDetails:
            {
                updated = myDatabase.update("q", contentValues,
                        BaseColumns._ID + " = " + uri.getLastPathSegment(), selectionArgs);

                break;
            }
            case mRemindersAll:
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
            getContext().getContentResolver().notifyChange(remindersAllUri, null);
        }

        return updated;
    }

    /**
     * Only reminders/<n> removes a row; both URIs are notified after every matched call.
     */
    @Override
    public int delete(Uri uri, String additionalSelection, String[] selectionArgs) {

        int deleted = 0;

        SQLiteDatabase myDatabase = remindersDatabase.openWritable();

        switch (remindersUriMatcher.match(uri)) {
            case mReminderInsert:
            {
                break;
            }
            case mRemindersDetails:
            {
                deleted = myDatabase.delete("q", BaseColumns._ID + " = " + uri.getLastPathSegment(), null);

                break;
            }
            case mRemindersAll:
            {
                break;
            }
            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        getContext().getContentResolver().notifyChange(uri, null);
        getContext().getContentResolver().notifyChange(remindersAllUri, null);

        return deleted;
    }

    /**
     * reminders/all is registered as a literal and reminders/# accepts only digits, so "all" is
     * never taken for an id.
     */
    private UriMatcher buildRemindersUriMatcher() {
        //Empty node for no match
        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(remindersAuthority, "reminders/new", mReminderInsert);
        matcher.addURI(remindersAuthority, "reminders/#", mRemindersDetails);
        matcher.addURI(remindersAuthority, "reminders/all", mRemindersAll);

        return matcher;
    }
}
