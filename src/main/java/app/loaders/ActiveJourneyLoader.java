/*
 * Loads the newest active trip for the current user from the incident table asynchronously and
 * hands it to an ActiveJourneyListener. load registers this object with the activity's loader
 * manager under id 0, and onCreateLoader builds the query. onLoadFinished maps the first row onto
 * a TripSummary and then calls the listener. The listener is called on each delivery, with null
 * when no row matches.
 */
package app.loaders;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.talvaria.android.vanguard.dataobjects.TripSummary;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.sqlite.EventTableHelper;
import com.talvaria.android.vanguard.users.UserProviderUtils;

public class ActiveJourneyLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    FragmentActivity activity;
    ActiveJourneyListener listener;

    public ActiveJourneyLoader(FragmentActivity fa, ActiveJourneyListener activeJourneyListener)
    {
        activity = fa;
        listener = activeJourneyListener;
    }

    /**
     * initLoader with id 0 reuses an existing loader of that id in this activity, so a second call
     * redelivers the last cursor instead of querying again.
     */
    public void load()
    {
        activity.getSupportLoaderManager().initLoader(0,null,this);
    }
    
    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
        // Selects rows whose g column is 1 and whose j column equals the current user id; sorting
        // by _id descending puts the newest such row first, and only that row is read.
        String s = "g" + " = 1" + " and " + "j" +
                " = " + UserProviderUtils.getCurrentUserId(activity);
        return new CursorLoader(activity, ContentProviderVanguard.incidentUri, EventTableHelper.ALL_COLUMNS, s, null,
                "_id desc");   
    }
    

    @Override
    public void onLoadFinished(Loader<Cursor> arg0, Cursor cursor) {

        TripSummary trip  = null;
        if (cursor.moveToFirst()) {
            // Any exception while reading columns is swallowed, so the listener can receive a
            // TripSummary holding only the fields set before the failure.
            try {
                trip = new TripSummary();
                trip.setId(cursor.getLong(cursor.getColumnIndex("a")));
                trip.setActive(cursor.getInt(cursor.getColumnIndex("g")));
                trip.setLatitude(cursor.getString(cursor.getColumnIndex("b")));
                trip.setLongitude(cursor.getString(cursor.getColumnIndex("c")));
                trip.setSpeed(cursor.getString(cursor.getColumnIndex("f")));
                // A null value in d or e is reported as 255 rather than 0, while a null distance
                // in h becomes 0.
                trip.setAcceleration(cursor.isNull(cursor.getColumnIndex("d")) ? 255 : cursor.getDouble(cursor.getColumnIndex("d")));
                trip.setBraking(cursor.isNull(cursor.getColumnIndex("e")) ? 255 : cursor.getDouble(cursor.getColumnIndex("e")));
                trip.setAltitude(cursor.getString(cursor.getColumnIndex("k")));
                trip.setMillis(cursor.getLong(cursor.getColumnIndex("l")));
                trip.setAccuracy(cursor.getInt(cursor.getColumnIndex("i")));
                trip.setDistance(cursor.isNull(cursor.getColumnIndex("h")) ? 0 : cursor.getLong(cursor.getColumnIndex("h")));
            } catch (Exception e) {
            }
        }

        if (listener != null && activity != null)
            listener.onActiveJourneyLoaded(trip);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
        
    }
}
