/*
 * Reads and updates the settings table r through a content provider with two paths:
 * settings/details returns at most the lowest-id row that matches the caller's selection, and
 * settings/update applies the caller's values and selection to r. onCreate sets the authority, the
 * URIs and the matcher and takes the shared VanguardDbHelper. Insert and delete return null and 0
 * without touching the database.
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

public class ProviderSettings extends ContentProvider {

    public static Uri settingsDetailsUri = null;
    public static Uri settingsUpdateUri = null;

    private static final int mUserGetDetails = 1;
    private static final int mUserUpdate = 18;

    private static String settingsAuthority = null;

    private UriMatcher settingsUriMatcher;

    private VanguardDbHelper settingsDatabase;

    @Override
    public boolean onCreate() {
        settingsAuthority = getContext().getString(StringResourceIds.settings_authority);
        settingsDetailsUri = Uri.parse("content://" + settingsAuthority + "/settings/details");
        settingsUpdateUri = Uri.parse("content://" + settingsAuthority + "/settings/update");

        settingsUriMatcher = buildSettingsUriMatcher();
        settingsDatabase = VanguardDbHelper.getInstance(getContext());
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Nothing is inserted on any path, and unknown URIs do not throw here.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    /**
     * The database is opened writable even for this read. For settings/details, ordering by _id
     * with LIMIT 1 inside the sort order string means the cursor holds at most one row, whatever
     * the caller's selection; settings/update returns null here.
     */
    @Override
    public Cursor query(Uri uri, String[] columnProjection, String additionalSelection, String[] selectionArgs, String sortOrder) {
        Cursor queriedCursor = null;

        SQLiteQueryBuilder operatorQueryBuilder = new SQLiteQueryBuilder();

        SQLiteDatabase myDatabase = settingsDatabase.openWritable();

        switch (settingsUriMatcher.match(uri)) {
            case mUserUpdate:
            {
                break;
            }
            case mUserGetDetails:
            {
                operatorQueryBuilder.setTables("r");
                queriedCursor = operatorQueryBuilder.query(myDatabase, columnProjection, additionalSelection, selectionArgs, null, null, BaseColumns._ID + " ASC LIMIT 1");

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
     * Writes only on settings/update and passes the caller's selection through, so a null
     * selection updates every row in r; the count is returned, and observers of the URI are
     * notified only when it is above zero.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String additionalSelection, String[] selectionArgs) {
        SQLiteDatabase myDatabase = settingsDatabase.openWritable();

        int attemptCount = 0;

        switch (settingsUriMatcher.match(uri)) {
            case mUserUpdate:
            {
                attemptCount = myDatabase.update("r", contentValues, additionalSelection, selectionArgs);
                break;
            }
            case mUserGetDetails:
            {
                break;
            }
            default:
            {
                throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        if( attemptCount > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return attemptCount;
    }

    /**
     * Deleting is not supported; 0 is returned without matching the URI, so unknown URIs do not
     * throw.
     */
    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    private UriMatcher buildSettingsUriMatcher() {
        UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(settingsAuthority, "settings/details", mUserGetDetails);
        matcher.addURI(settingsAuthority, "settings/update", mUserUpdate);

        return matcher;
    }
}
