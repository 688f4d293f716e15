/*
 * Serves document table e through the single path document/documents under the document authority.
 * Insert, query, update and delete accept only that path and throw IllegalArgumentException for
 * anything else. onCreate must run first to set the static authority, documentsUri and the
 * matcher. Insert returns an absolute URI built from documentsUri. Query uses a readable handle
 * and always returns DocumentsTableHelper.ALL_COLUMNS.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.talvaria.android.vanguard.StringResourceIds;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class ProviderDocuments extends ContentProvider {

    private static String authority = null;

    private UriMatcher uriMatcher;
    private VanguardDbHelper dbHelper;

    public static Uri documentsUri = null;


    @Override
    public boolean onCreate() {
        authority = getContext().getString(StringResourceIds.document_authority);
        documentsUri = Uri.parse("content://" + authority + "/document/documents");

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

        Uri newUri;
        long id;

        switch (uriMatcher.match(uri)) {

            case 1:

                id = db.insert("e", null, values);
                // documentsUri with the new row id appended. For example, id 5 gives
                // ".../document/documents/5". Notification is sent only when the insert
                // succeeded (id != -1).
                newUri = ContentUris.withAppendedId(documentsUri, id);

                if (id != -1) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }

                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        return newUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor queryCursor;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Only this method uses a readable handle; insert, update and delete open a writable one.
        SQLiteDatabase db = dbHelper.openReadable();

        switch (uriMatcher.match(uri)) {

            case 1:

                queryBuilder.setTables("e");
                // The caller's projection is ignored and every column in
                // DocumentsTableHelper.ALL_COLUMNS is returned.
                queryCursor = queryBuilder.query(db, DocumentsTableHelper.ALL_COLUMNS, selection, selectionArgs, null, null, sortOrder);

                if (queryCursor != null) {
                    queryCursor.setNotificationUri(getContext().getContentResolver(), uri);
                }

                // Returns from inside the switch, so the cursor's notification URI has to be set
                // in this case and not after the switch.
                return queryCursor;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        SQLiteDatabase db = dbHelper.openWritable();
        int count;

        switch (uriMatcher.match(uri)) {

            case 1:

                count = db.update("e", values, selection, selectionArgs);

                // Notifies only when at least one row changed.
                if (count > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }

                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }

        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;

        SQLiteDatabase db = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {

            case 1:
                count = db.delete("e", selection, selectionArgs);
                // Notifies even when no row was deleted.
                getContext().getContentResolver().notifyChange(uri, null);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        return count;
    }

    private UriMatcher buildUriMatcher() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // Only the exact path is registered, so a URI with an id appended, like the one insert
        // returns, matches nothing here and raises IllegalArgumentException.
        uriMatcher.addURI(authority, "document/documents", 1);

        return uriMatcher;
    }
}
