/*
 * Exposes table u through a content provider. It can list all users, fetch users by selection,
 * fetch the active user, insert, update one user or all users but one, and delete. onCreate must
 * run first: it reads the authority from resources, builds the static URIs and the matcher, and
 * takes the shared VanguardDbHelper. Updates and deletes that change rows notify the request URI
 * and also the all-users and active-user URIs, so cursors from those queries refresh after any
 * user change.
 */
package com.talvaria.android.vanguard.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.users.UserProviderUtils;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class ProviderUser extends ContentProvider {

    /**
     * These static URIs stay null until onCreate runs.
     */
    public static Uri getAllUsersUri = null;

    public static Uri getUserUri = null;

    public static Uri getActiveUserUri = null;
    /**
     * CURRENT_USER_URI and USER_UPDATE_URI are aliases; onCreate sets them to the same objects as
     * getActiveUserUri and updateUserUri.
     */
    public static Uri CURRENT_USER_URI = null;

    public static Uri getScoreUri = null;

    public static Uri insertUserUri = null;

    public static Uri updateUserUri = null;
    public static Uri USER_UPDATE_URI = null;

    public static Uri updateUsersUri = null;

    public static Uri deleteUsersUri = null;

    private static final int getAllUsersCode = 2;
    private static final int getUserCode = 3;
    private static final int getActiveUserCode = 4;
    private static final int insertUserCode = 7;
    private static final int updateUserCode = 8;
    private static final int updateAllUsersCode = 9;
    private static final int deleteAllUsersCode = 16;
    private static String userAuthority = null;



    private VanguardDbHelper dbHelper;
    private UriMatcher uriMatcher;

    @Override
    public boolean onCreate() {
        final Context context = getContext();
        userAuthority = context.getString(StringResourceIds.user_authority);
        getAllUsersUri = Uri.parse("content://" + userAuthority + "/users/get_all");
        getUserUri = Uri.parse("content://" + userAuthority + "/users/get_user");
        getActiveUserUri = Uri.parse("content://" + userAuthority + "/users/get_active_user");
        CURRENT_USER_URI = getActiveUserUri;
        getScoreUri = Uri.parse("content://" + userAuthority + "/users/get_score");
        insertUserUri = Uri.parse("content://" + userAuthority + "/users/insert");
        // This URI ends with a slash, so callers append the numeric user id, giving
        // .../users/update/5, to match the users/update/# pattern.
        updateUserUri = Uri.parse("content://" + userAuthority + "/users/update/");
        USER_UPDATE_URI = updateUserUri;
        updateUsersUri = Uri.parse("content://" + userAuthority + "/users/update_users/");
        deleteUsersUri = Uri.parse("content://" + userAuthority + "/users/delete_users/");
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
            case insertUserCode:
                long userId = db.insert(UserTable.tableName, null, values);
                // The result is the relative URI users/<row id>. insert returns -1 when the row is
                // not written, which gives users/-1.
                resultUri = Uri.parse("users/" + userId);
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
            // This path ignores the caller's selection and arguments and returns every row.
            case getAllUsersCode:
                queryBuilder.setTables(UserTable.tableName);
                cursor = queryBuilder.query(db, UserTable.allColumns, null, null,
                        null, null, null);
                break;
            case getUserCode:
                queryBuilder.setTables(UserTable.tableName);
                cursor = queryBuilder.query(db, UserTable.allColumns, selection, selectionArgs,
                        null, null, null);
                break;
            case getActiveUserCode:
                queryBuilder.setTables(UserTable.tableName);
                // The active user is the row whose column i equals 1. The caller's selection is
                // replaced, so any selection a caller passes here has no effect. New rows start at
                // 0 through the column default.
                selection = String.format("%1$s = 1", UserTable.column8);
                cursor = queryBuilder.query(db, UserTable.allColumns, selection, null, null,
                        null, null);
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
            case updateUserCode:
                // The # in the matcher guarantees a numeric last segment, so the id is placed
                // directly into the clause. The caller's selection and arguments are ignored; for
                // users/update/5 the clause is _id = 5.
                selection = UserTable.idColumn + " = " + uri.getLastPathSegment();
                rowExtent = db.update(UserTable.tableName, values, selection, null);
                break;
            case updateAllUsersCode:
                // Updates every user except the given id; users/update_users/5 gives the clause
                // _id <> 5. The caller's selection is ignored here too.
                selection = UserTable.idColumn + " <> " + uri.getLastPathSegment();
                rowExtent = db.update(UserTable.tableName, values, selection, null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // The list and active-user URIs are notified as well because an update can change the
        // list's contents or which row has i equal to 1.
        if (rowExtent > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
            getContext().getContentResolver().notifyChange(getAllUsersUri, null);
            getContext().getContentResolver().notifyChange(getActiveUserUri, null);
        }
        return rowExtent;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int rowExtent = 0;
        SQLiteDatabase db = dbHelper.openWritable();

        switch (uriMatcher.match(uri)) {
            case deleteAllUsersCode:
                // With no selection, only the current user is deleted; that id comes from
                // UserProviderUtils.getCurrentUserId. A selection given by the caller is used as
                // is, together with its arguments.
                if (selection == null) {
                    selection = UserTable.idColumn + " = " + UserProviderUtils.getCurrentUserId(getContext());
                }
                rowExtent = db.delete(UserTable.tableName, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        if (rowExtent > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
            getContext().getContentResolver().notifyChange(getAllUsersUri, null);
            getContext().getContentResolver().notifyChange(getActiveUserUri, null);
        }

        return rowExtent;
    }

    /**
     * Registers seven paths. Both update paths end in #, so they match only when the final segment
     * is numeric.
     */
    private UriMatcher buildUriMatcher() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI(userAuthority, "users/get_all", getAllUsersCode);
        uriMatcher.addURI(userAuthority, "users/get_user", getUserCode);
        uriMatcher.addURI(userAuthority, "users/get_active_user", getActiveUserCode);
        uriMatcher.addURI(userAuthority, "users/insert", insertUserCode);
        uriMatcher.addURI(userAuthority, "users/update/#", updateUserCode);
        uriMatcher.addURI(userAuthority, "users/update_users/#", updateAllUsersCode);
        uriMatcher.addURI(userAuthority, "users/delete_users/", deleteAllUsersCode);
        return uriMatcher;
    }
}
