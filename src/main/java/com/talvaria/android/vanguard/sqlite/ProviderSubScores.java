/*
 * Exposes table aa through a content provider with fixed paths for querying one or many
 * sub-scores, inserting and updating. onCreate must run before any other method: it reads the
 * authority from resources, builds the public URIs and the UriMatcher, and takes the shared
 * VanguardDbHelper. Each operation opens the encrypted database with openWritable and checks the
 * URI against the matcher. A path that belongs to a different operation throws
 * IllegalArgumentException.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.talvaria.android.vanguard.StringResourceIds;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class ProviderSubScores extends ContentProvider {

    /**
     * These URIs are static and stay null until onCreate runs, so other code must not read them
     * before the provider has been created.
     */
    public static Uri getSubscoreUri = null;

    public static Uri getSubscoresUri = null;

    public static Uri insertSubscoreUri = null;
    /**
     * Alias for insertSubscoreUri; onCreate sets both to the same Uri object.
     */
    public static Uri CONTENT_URI = null;

    public static Uri updateSubscoreUri = null;

    private static final int getSubscoreCode = 1;
    private static final int getSubscoresCode = 2;
    private static final int insertSubscoreCode = 3;
    private static final int updateSubscoreCode = 4;
    /**
     * onCreate must assign this before it calls buildUriMatcher, because every path is registered
     * under this authority.
     */
    private static String subScoreAuthority = null;



    private VanguardDbHelper dbHelper;
    private UriMatcher uriMatcher;

    @Override
    public boolean onCreate() {
        final Context context = getContext();
        subScoreAuthority = context.getString(StringResourceIds.subscore_authority);
        getSubscoreUri = Uri.parse("content://" + subScoreAuthority + "/subscores/get_subscore");
        getSubscoresUri = Uri.parse("content://" + subScoreAuthority + "/subscores/get_subscores");
        insertSubscoreUri = Uri.parse("content://" + subScoreAuthority + "/subscores/insert");
        CONTENT_URI = insertSubscoreUri;
        updateSubscoreUri = Uri.parse("content://" + subScoreAuthority + "/subscores/update");
        uriMatcher = buildUriMatcher();
        dbHelper = VanguardDbHelper.getInstance(context);
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        SQLiteDatabase db = dbHelper.openWritable();
        Uri resultUri = null;

        switch (uriMatcher.match(uri)) {
            case insertSubscoreCode:
                db.insert(SubScoresTable.tableName, null, values);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return resultUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        Cursor cursor;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        SQLiteDatabase db = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {
            case getSubscoresCode:
                queryBuilder.setTables(SubScoresTable.tableName);
                cursor = queryBuilder.query(db, SubScoresTable.allColumns, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case getSubscoreCode:
                queryBuilder.setTables(SubScoresTable.tableName);
                cursor = queryBuilder.query(db, SubScoresTable.allColumns, selection, selectionArgs,
                        null, null, null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        if (cursor != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        int rowExtent = 0;
        SQLiteDatabase db = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {
            case updateSubscoreCode:
                rowExtent = db.update(SubScoresTable.tableName, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        if (rowExtent > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rowExtent;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Registers four paths, each with its own code. Any other URI matches NO_MATCH (-1), which
     * falls into the default branches that throw.
     */
    private UriMatcher buildUriMatcher() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI(subScoreAuthority, "subscores/get_subscore",
                getSubscoreCode);
        uriMatcher.addURI(subScoreAuthority, "subscores/get_subscores",
                getSubscoresCode);
        uriMatcher.addURI(subScoreAuthority, "subscores/insert",
                insertSubscoreCode);
        uriMatcher.addURI(subScoreAuthority, "subscores/update",
                updateSubscoreCode);
        return uriMatcher;
    }
}
