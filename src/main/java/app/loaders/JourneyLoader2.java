/*
 * Loads the current user's journeys through four cursor loaders on one provider URI and hands them
 * to a JourneyLoadListener as a single JourneyCollections, but only after every query has
 * delivered. loadJourneys creates the shared collection and restarts all four loaders.
 * onCreateLoader builds each query from its loader id. onLoadFinished clears the list that id
 * owns, refills it through fillJourneys and sets that id's flag. The listener fires only when all
 * four flags are set, and the flags are cleared on the next delivery after a complete set, so a
 * later notification needs all four queries to deliver again.
 */
package app.loaders;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.talvaria.android.vanguard.dataobjects.JourneyCollections;
import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;
import com.talvaria.android.vanguard.journeys.JourneyInvalidReason;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.Logger;

import java.util.ArrayList;

public class JourneyLoader2 implements LoaderCallbacks<Cursor> {

    /**
     * Checked for null before each delivery is used; a null activity makes onLoadFinished ignore
     * the cursor and skip the listener.
     */
    FragmentActivity activity;
    /**
     * Shared result that is created by loadJourneys and refilled one list at a time.
     * onLoadFinished calls getters on it, so loadJourneys must run before any delivery arrives.
     */
    JourneyCollections journeys;
    JourneyLoadListener listener;

    /**
     * One flag per loader id (5729, 9825, 13921, 18017 in declaration order); all four true means
     * a complete set has been collected.
     */
    private boolean loadedActive = false;
    private boolean loadedClosed = false;
    private boolean loadedPending = false;
    private boolean loadedRecent = false;

    public JourneyLoader2(FragmentActivity activity, JourneyLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Replaces the collection with four empty lists before restarting, so rows from an earlier
     * call are not mixed in. restartLoader discards any existing loader with the same id and
     * starts a new query, while the flags are left as they are.
     */
    public void loadJourneys() {
        journeys = new JourneyCollections(new ArrayList<JourneyDataObject>(), new ArrayList<JourneyDataObject>(), new ArrayList<JourneyDataObject>(), new ArrayList<JourneyDataObject>());
        activity.getSupportLoaderManager().restartLoader(5729, null, this);
        activity.getSupportLoaderManager().restartLoader(9825, null, this);
        activity.getSupportLoaderManager().restartLoader(13921, null, this);
        activity.getSupportLoaderManager().restartLoader(18017, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // An id other than the four used in loadJourneys leaves this null, and null is what gets
        // returned.
        CursorLoader loader = null;
        String[] projection;
        String selection;
        switch (i) {
            case 5729:
                projection = new String[] {
                        "a",
                        "b",
                        "c",
                        "d",
                        "e",
                        "f",
                        "g",
                        "h",
                        "i",
                        "j",
                        "z",
                        "aa"
                };
                // Rows need j of 3 or 7, z equal to JourneyInvalidReason.UNKNOWN's value and q of
                // 0. Like every query here, the current user id is appended as a literal, so
                // selectionArgs is null; results come newest b first.
                selection = "j IN (3,7) ";
                selection += "AND z = " + JourneyInvalidReason.UNKNOWN.getValue() + " ";
                selection += "AND q = 0 ";
                selection += "AND s = " + UserProviderUtils.getCurrentUserId(activity);
                loader = new CursorLoader(
                        activity,
                        ProviderJourneys.journeyUri,
                        projection,
                        selection,
                        null,
                        "b DESC"); break;
            case 9825:
                projection = new String[] {
                        "a",
                        "j",
                        "i"
                };
                // Only a, j and i are fetched, matching what fillJourneys reads for this id; rows
                // with j of 6 are excluded and the rest are sorted ascending by a.
                selection = "j <> 6 and ";
                selection += "s = " + UserProviderUtils.getCurrentUserId(activity);
                loader = new CursorLoader(
                        activity,
                        ProviderJourneys.journeyUri,
                        projection,
                        selection,
                        null,
                        "a ASC"); break;
            case 13921:
                // Same columns as the 5729 query plus w, which fillJourneys reads only for this
                // id.
                projection = new String[] {
                        "a",
                        "b",
                        "c",
                        "d",
                        "e",
                        "f",
                        "g",
                        "h",
                        "i",
                        "j",
                        "z",
                        "aa",
                        "w"
                };
                selection = "j >= 6 ";
                selection += "AND q = 0 ";
                selection += "AND s = " + UserProviderUtils.getCurrentUserId(activity);
                loader = new CursorLoader(
                        activity,
                        ProviderJourneys.journeyUri,
                        projection,
                        selection,
                        null,
                        "b DESC"); break;
            case 18017:
                projection = new String[] {
                        "a",
                        "b",
                        "c",
                        "d",
                        "e",
                        "f",
                        "g",
                        "h",
                        "i",
                        "j",
                        "z",
                        "aa",
                        "w"
                };
                // j >= 3 also takes in the rows the 13921 query matches with j >= 6, so one
                // journey can appear in both lists.
                selection = "j >= 3 ";
                selection += "AND q = 0 ";
                selection += "AND s = " + UserProviderUtils.getCurrentUserId(activity);
                loader = new CursorLoader(
                        activity,
                        ProviderJourneys.journeyUri,
                        projection,
                        selection,
                        null,
                        "b DESC"); break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Logger.logInfo(activity, "", "onLoadFinished");
        // A complete set was already delivered, so start collecting a new one
        if (loadedActive && loadedClosed && loadedPending && loadedRecent) {
            loadedActive = false;
            loadedClosed = false;
            loadedPending = false;
            loadedRecent = false;
        }
        // With a null activity the cursor is ignored and no flag changes, so the set cannot
        // complete.
        if (activity != null) {
            int loaderId = loader.getId();
            switch (loaderId) {
                case 5729:
                    // Clearing first matters because a CursorLoader delivers again whenever its
                    // data changes; without it the same rows would be appended a second time.
                    journeys.getUpcomingJourneys().clear();
                    fillJourneys(cursor, 5729);
                    loadedActive = true;
                    break;
                case 9825:
                    journeys.getCompletedJourneys().clear();
                    fillJourneys(cursor, 9825);
                    loadedClosed = true;
                    break;
                case 13921:
                    journeys.getCancelledJourneys().clear();
                    fillJourneys(cursor, 13921);
                    loadedPending = true;
                    break;
                case 18017:
                    journeys.getSavedJourneys().clear();
                    fillJourneys(cursor, 18017);
                    loadedRecent = true;
                    break;
            }
        }
        // Example: the first four deliveries fire the listener. If only the 5729 query then
        // delivers again, the check above clears all flags and loadedActive becomes true again.
        // The listener then stays silent until 9825, 13921 and 18017 have each delivered once
        // more.
        if (loadedActive && loadedClosed && loadedPending && loadedRecent && listener != null && activity != null) {
            listener.onJourneysLoaded(journeys);
        }
    }

    /**
     * Nothing to release, because fillJourneys reads each cursor to the end and keeps no reference
     * to it, and the filled lists stay in journeys.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Turns each cursor row into a JourneyDataObject and appends it to the list for the given
     * loader id. A null or empty cursor adds nothing, yet the caller still marks that id as
     * loaded. The method is synchronised on this instance, so two fills never run at once.
     */
    private void fillJourneys(Cursor cursor, int loaderId) {
        synchronized (this) {
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    JourneyDataObject journey = new JourneyDataObject();
                    // Columns a, j and i are in every projection, so they are read for every id.
                    journey.setStartTime(cursor.getLong(cursor.getColumnIndex("a")));
                    journey.setScore(cursor.getInt(cursor.getColumnIndex("j")));
                    journey.setAverageSpeed(cursor.getDouble(cursor.getColumnIndex("i")));
                    // The 9825 loader only queries columns a, j and i
                    switch (loaderId) {
                        case 9825:
                            journeys.getCompletedJourneys().add(journey);
                            break;
                        default:
                            journey.setEndTime(cursor.getLong(cursor.getColumnIndex("b")));
                            journey.setStartAddress(cursor.getString(cursor.getColumnIndex("c")));
                            journey.setEndAddress(cursor.getString(cursor.getColumnIndex("d")));
                            journey.setDuration(cursor.getLong(cursor.getColumnIndex("e")));
                            journey.setStartLabel(cursor.getString(cursor.getColumnIndex("f")));
                            journey.setEndLabel(cursor.getString(cursor.getColumnIndex("g")));
                            // h is read as an int and widened, so the distance is always a whole
                            // number.
                            journey.setDistance((double)cursor.getInt(cursor.getColumnIndex("h")));
                            journey.setAltitudeGain(cursor.getInt(cursor.getColumnIndex("z")));
                            // Only a stored 1 counts as synced; 0 or any other value gives false.
                            journey.setSynced(cursor.getInt(cursor.getColumnIndex("aa")) == 1);
                            break;
                    }
                    // Rows for 9825 were already added in the first switch, so this switch skips
                    // that id; only 13921 reads column w before adding.
                    switch (loaderId) {
                        case 5729:
                            journeys.getUpcomingJourneys().add(journey);
                            break;
                        case 13921:
                            journey.setVersion(cursor.getInt(cursor.getColumnIndex("w")));
                            journeys.getCancelledJourneys().add(journey);
                            break;
                        case 18017:
                            journeys.getSavedJourneys().add(journey);
                            break;
                    }
                    cursor.moveToNext();
                }
            }
        }
    }
}
