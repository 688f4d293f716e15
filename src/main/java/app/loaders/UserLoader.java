/*
 * Reads the active user's row from the user provider and turns it into a VehicleQuote for a
 * UserLoadListener. loadUser restarts the loader with the fixed id in loaderId, and onCreateLoader
 * queries the columns in UserTable.allColumns. onLoadFinished copies the first row's values into a
 * new quote and passes it on.
 */
package app.loaders;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.sqlite.ProviderUser;
import com.talvaria.android.vanguard.sqlite.UserTable;

public class UserLoader implements LoaderCallbacks<Cursor> {

    /**
     * Fixed id; onLoadFinished reads a cursor only when the delivering loader has this id.
     */
    int loaderId = 42;
    FragmentActivity activity;
    UserLoadListener listener;

    public UserLoader(FragmentActivity activity, UserLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadUser() {
        activity.getSupportLoaderManager().restartLoader(loaderId, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The requested id is ignored, so every id gets the same active-user query.
        return new CursorLoader(activity,
                ProviderUser.getActiveUserUri, UserTable.allColumns, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Created before the checks, so the listener gets an empty quote when the id differs or
        // the cursor is null or has no rows.
        VehicleQuote quote = new VehicleQuote();
        if (loader.getId() == loaderId && activity != null && cursor != null && cursor.moveToFirst()) {
            quote.setYear(cursor.getInt(cursor.getColumnIndex("_id")));
            quote.setMake(cursor.getString(cursor.getColumnIndex("c")));
            quote.setFuelType(cursor.getString(cursor.getColumnIndex("f")));
            quote.setMileage(cursor.getLong(cursor.getColumnIndex("e")));
            quote.setModel(cursor.getString(cursor.getColumnIndex("d")));
            quote.setTransmission(cursor.getString(cursor.getColumnIndex("g")));
            quote.setOccupation(cursor.getString(cursor.getColumnIndex("n")));
            quote.setTrim(cursor.getString(cursor.getColumnIndex("h")));
            quote.setPostcode(cursor.getString(cursor.getColumnIndex("m")));
            quote.setOwnerType(cursor.getString(cursor.getColumnIndex("l")));
            // Only a stored 1 marks the quote as modified.
            quote.setModified(cursor.getInt(cursor.getColumnIndex("k")) == 1);
            quote.setCoverLevel(cursor.getString(cursor.getColumnIndex("w")));
            quote.setStartDate(cursor.getString(cursor.getColumnIndex("v")));
            quote.setEndDate(cursor.getString(cursor.getColumnIndex("u")));
            // Column t is read as text. Null keeps the NCD years null, digits are parsed by
            // Integer.valueOf, and non-numeric text throws NumberFormatException.
            String years = cursor.getString(cursor.getColumnIndex("t"));
            quote.setNcdYears(years != null ? Integer.valueOf(years) : null);
            quote.setVehicleAge(cursor.getInt(cursor.getColumnIndex("s")));
        }
        if (listener != null && activity != null) {
            listener.onUserLoaded(quote);
        }
    }

    /**
     * Nothing to release, because no cursor is kept.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
