/*
 * Assembles a JourneyDataObject for one journey, either asynchronously from up to four cursor
 * loaders or synchronously through loadJourney. load records which parts are wanted, resets the
 * loaded flags and restarts loaders 2 to 5 for the chosen parts. onCreateLoader maps each loader
 * id to its provider query, and onLoadFinished fills the shared journey object and marks its part
 * as loaded. notifyIfComplete then calls the JourneyListener once every wanted part has arrived.
 * loadJourney runs three provider queries on the calling thread and builds a fuller object from
 * the journey row, event counts and per-pulse details with app indices.
 */
package app.loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;
import com.talvaria.android.vanguard.dataobjects.JourneyDetails;
import com.talvaria.android.vanguard.dataobjects.StatisticsSummary;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.sqlite.ProviderBadges;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.sqlite.ProviderPulses;
import com.talvaria.android.vanguard.sqlite.PulseTableHelper;
import com.talvaria.android.vanguard.sqlite.SensorReadingTableHelper;
import com.talvaria.android.vanguard.sqlite.JourneyTableHelper;
import com.talvaria.android.vanguard.journeys.JourneyStore;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.util.ArrayList;

public class JourneyLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    FragmentActivity activity;
    JourneyListener listener;
    JourneyDataObject journey;
    /**
     * Set by load and read by onCreateLoader, so load must run before any loader with id 2 to 5 is
     * created.
     */
    private long journeyId = 0;
    /**
     * The want flags record which parts load requested and the loaded flags record which have
     * arrived; notifyIfComplete compares each pair.
     */
    private boolean wantEntries = false, wantDistance = false, wantDetails = false, wantBadges = false;
    private boolean entriesLoaded = false, distanceLoaded = false, detailsLoaded = false, badgesLoaded = false;

    public JourneyLoader(FragmentActivity fa, JourneyListener journeyListener)
    {
        activity = fa;
        listener = journeyListener;
    }

    /**
     * restartLoader discards any earlier loader with the same id, so each call queries afresh for
     * the new journey id; if all four flags are false, no loader starts and this call never
     * reaches the listener.
     */
    public void load(long id, boolean entries, boolean distance, boolean details, boolean badges)
    {
        journeyId = id;
        wantEntries = entries;
        wantDistance = distance;
        wantDetails = details;
        wantBadges = badges;

        entriesLoaded = false;
        distanceLoaded = false;
        detailsLoaded = false;
        badgesLoaded = false;

        // A fresh object for each load, shared by every loader callback until the next load
        // replaces it.
        journey = new JourneyDataObject();
        if (wantEntries) activity.getSupportLoaderManager().restartLoader(2,null,this);
        if (wantDistance) activity.getSupportLoaderManager().restartLoader(3,null,this);
        if (wantDetails) activity.getSupportLoaderManager().restartLoader(4,null,this);
        if (wantBadges) activity.getSupportLoaderManager().restartLoader(5,null,this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {

        // Loader ids map to parts: 2 is sensor readings, 3 is the pulse average, 4 is the journey
        // row and 5 is the badge rows; any other id gets null.
        switch (id)
        {
            case 2:
                // Filters sensor readings on column a equal to the journey id, whereas the other
                // three queries put the id in the URI path.
                return new CursorLoader(activity, ContentProviderVanguard.eventsUri, SensorReadingTableHelper.ALL_COLUMNS, "a" +
                        "=" + journeyId, null, null);

            case 3:
                return new CursorLoader(activity, Uri.parse(ProviderPulses.pulseAvgUri + "/" + journeyId), null, null, null, null);

            case 4:
                String[] projection = {"a", "b", "c", "d",
                                        "e", "f", "g", "h", "i", "t", "z"};
                return new CursorLoader(activity, Uri.parse(ProviderJourneys.getJourneyUri + "/" + journeyId), projection, null, null, null);

            case 5:
                return new CursorLoader(activity, Uri.parse(ProviderBadges.journeyIdUri + "/" + journeyId), null, null, null, null);

        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {


        // With a null activity no part is stored or marked loaded; notifyIfComplete still runs but
        // also skips the listener in that case.
        if (activity != null)
        {
        switch (loader.getId())
        {


            case 2:

                ArrayList<StatisticsSummary> stats = new ArrayList<StatisticsSummary>();

                // A null or empty cursor still sets an empty statistics list and marks entries
                // loaded, so a journey without readings does not block notification.
                if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst())
                    while (!cursor.isAfterLast()) {
                        long timestamp = cursor.getLong(cursor.getColumnIndex("e"));
                        double min = cursor.getDouble(cursor.getColumnIndex("c"));
                        double max = cursor.getDouble(cursor.getColumnIndex("d"));
                        double avg = cursor.getDouble(cursor.getColumnIndex("g"));
                        double total = cursor.getDouble(cursor.getColumnIndex("h"));
                        int type = cursor.getInt(cursor.getColumnIndex("b"));
                        stats.add(new StatisticsSummary(timestamp, min, max, avg, total, type));
                        cursor.moveToNext();
                }
            }
            journey.setStatistics(stats);
            entriesLoaded = true;
            break;

        case 3:
            // Only the first column of the first row is used as the pulse average; with no row the
            // average is not set.
            if (cursor != null)
                if (cursor.moveToFirst()) journey.setPulseAverage(cursor.getFloat(0));
            distanceLoaded = true;
            break;

        case 4:
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    journey.setId(cursor.getLong(cursor.getColumnIndex("a")));
                    journey.setEndLat(cursor.getString(cursor.getColumnIndex("d")));
                    journey.setEndLng(cursor.getString(cursor.getColumnIndex("g")));
                    journey.setStartMillis(cursor.getLong(cursor.getColumnIndex("b")));
                    journey.setStartLat(cursor.getString(cursor.getColumnIndex("c")));
                    journey.setEndMillis(cursor.getLong(cursor.getColumnIndex("e")));
                    journey.setStartLng(cursor.getString(cursor.getColumnIndex("f")));
                    journey.setDistance((double) cursor.getLong(cursor.getColumnIndex("h")));
                    journey.setScore(cursor.getDouble(cursor.getColumnIndex("i")));
                    journey.setNotes(cursor.getString(cursor.getColumnIndex("t")));

                    // add the polyline
                    journey.setPolyline(JourneyStore.decodePolyline(journey.getNotes()));

                    journey.setRegionId(cursor.getInt(cursor.getColumnIndex("z")));

                    // add the subscores
                    journey.setSubScores(JourneyStore.getSubScores(activity, journey.getStartTime()));
                }
            detailsLoaded = true;
            break;

        case 5:
            // The badge count is the number of rows the badge query returns for this journey, not
            // a value read from those rows.
            if (cursor != null) journey.setBadgeCount(cursor.getCount());
            badgesLoaded = true;
            break;
        }

            }

        notifyIfComplete();
    }

    /**
     * Called after every delivery, it notifies only when no wanted part is still missing. For
     * example, with entries and details wanted, the entries delivery finds details missing and
     * returns, and the details delivery then calls the listener. The loaded flags stay true until
     * the next load, so any later redelivery from one of these loaders calls the listener again
     * with the same object.
     */
    public void notifyIfComplete()
    {
        synchronized (this) {

            boolean notify = !((wantEntries && !entriesLoaded) || (wantDistance && !distanceLoaded) || (wantDetails && !detailsLoaded) || (wantBadges && !badgesLoaded));

            if (notify) {
                if (listener != null && activity != null)
                    listener.onJourneyLoaded(journey);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {

    }

    /**
     * Queries the journey row, its event summary and its pulses one after another on the calling
     * thread, closing each cursor in a finally block. The id is always set from jId, while a
     * missing journey row leaves the other journey fields unset.
     */
    public static JourneyDataObject loadJourney(Context Context, long jId)
    {
        JourneyDataObject data = new JourneyDataObject();
        data.setId(jId);

        Cursor export = Context.getContentResolver().query(Uri.parse(ProviderJourneys.getJourneyUri + "/" + jId), JourneyTableHelper.ALL_COLUMNS, null, null, null);
        try {

            if (export != null && export.moveToFirst()) {
                data.setStartMillis(export.getLong(export.getColumnIndex("b")));
                data.setStartLat(export.getString(export.getColumnIndex("c")));
                data.setEndLat(export.getString(export.getColumnIndex("d")));
                data.setEndMillis(export.getLong(export.getColumnIndex("e")));
                data.setStartLng(export.getString(export.getColumnIndex("f")));
                data.setEndLng(export.getString(export.getColumnIndex("g")));
                data.setDistance((double) export.getLong(export.getColumnIndex("h")));
                data.setScore(export.getDouble(export.getColumnIndex("i")));
                data.setStatus(export.getInt(export.getColumnIndex("j")));
                data.setUploaded(export.getInt(export.getColumnIndex("k"))==1);
                data.setServerId(export.getLong(export.getColumnIndex("l")));
                data.setVersion(export.getInt(export.getColumnIndex("n")));
                int segments = export.getInt(export.getColumnIndex("o"));
                data.setRegionId(export.getInt(export.getColumnIndex("z")));
                data.setBadgeReceived(export.getInt(export.getColumnIndex("aa"))==1);

                // A stored segment count of 0 is replaced by 3, and any other value is kept as
                // stored.
                if (segments==0)
                    data.setSegments(3);
                else
                    data.setSegments(segments);
            }
        } finally {
            if (export != null) export.close();
        }

        // Hard brakes come from column b and hard turns from column c of the first summary row;
        // both stay 0 when there is no row.
        String[] accProjection = {"b", "c"};
        String accSelection = "a" + " = " + jId;

        Cursor acc = Context.getContentResolver().query(ContentProviderVanguard.eventSummaryUri, accProjection, accSelection, null, null);
        int hardTurns = 0, hardBrakes = 0;
        try {
            if (acc != null && acc.moveToFirst()) {
                hardBrakes = acc.getInt(acc.getColumnIndex("b"));
                hardTurns = acc.getInt(acc.getColumnIndex("c"));
            }
        } finally {
            if (acc != null) acc.close();
        }
        data.setHardBrakes(hardBrakes);
        data.setHardTurns(hardTurns);

        ArrayList<JourneyDetails> detailsArray = new ArrayList<JourneyDetails>();

        // Pulses are read in the order the provider returns them for this journey, and that order
        // decides which index each new tag receives.
        Cursor breads = Context.getContentResolver().query(Uri.parse(ProviderPulses.pulsesUri + "/" + jId), PulseTableHelper.ALL_COLUMNS, null, null, null);
        // once a "-1" tag is seen, the remaining pulses get no app index and the tag list is dropped
        boolean legacyMode = false;
        // Tag positions serve as app indices: index 0 is ScreenOff, which shares its index with an
        // empty tag, index 1 is this app's own tag, and unknown tags are appended after them; for
        // example, tags X, Y and X on three pulses get indices 2, 3 and 2.
        ArrayList<String> tags = new ArrayList<String>();
        // A pulse tagged with exactly this package-and-app-name text gets index 1, the position
        // this tag holds in the list.
        String vanguardTag = Context.getPackageName() + " - " + Context.getString(StringResourceIds.app_name);
        tags.add("ScreenOff");
        tags.add(vanguardTag);
        try {

            if (breads != null && breads.moveToFirst()) {
                while (!breads.isAfterLast()) {

                    // construct the data object
                    JourneyDetails jd = new JourneyDetails();
                    jd.setId(breads.getLong(breads.getColumnIndex("_id")));
                    jd.setLatitude(breads.getDouble(breads.getColumnIndex("b")));
                    jd.setLongitude(breads.getDouble(breads.getColumnIndex("c")));
                    jd.setTimestamp(breads.getLong(breads.getColumnIndex("d")));
                    jd.setMillis(breads.getString(breads.getColumnIndex("e")));
                    jd.setAltitude(breads.getString(breads.getColumnIndex("f")));
                    jd.setSpeed(breads.getDouble(breads.getColumnIndex("g")));
                    jd.setBearing(breads.getDouble(breads.getColumnIndex("h")));
                    jd.setAccuracy(breads.getInt(breads.getColumnIndex("i")));
                    jd.setAcceleration(breads.getDouble(breads.getColumnIndex("j")));
                    jd.setHardTurn(breads.getInt(breads.getColumnIndex("k")));
                    jd.setHardBrake(breads.getInt(breads.getColumnIndex("l")));
                    jd.setHardAccel(breads.getInt(breads.getColumnIndex("m")));
                            jd.setSpeeding(breads.getInt(breads.getColumnIndex("n")));
                            jd.setPhoneInUse(breads.getInt(breads.getColumnIndex("o")));
                            jd.setBase(breads.getInt(breads.getColumnIndex("p")));
                    jd.setPeriod(breads.getInt(breads.getColumnIndex("q")));

                    // The value given here is -1, and the pulse whose own tag is -1 also gets -1
                    // in the branch below.
                    if (legacyMode)
                        jd.setAppIndex(-1);
                    else {
                        String tag = breads.getString(breads.getColumnIndex("t"));

                        if (StringUtils.isNullOrEmpty(tag)) {
                            jd.setAppIndex(0);
                        } else if (tag.equals("-1")) {
                            jd.setAppIndex(-1);
                            legacyMode = true;
                        } else if (tag.equals(vanguardTag)) {
                            jd.setAppIndex(1);
                        } else if (tags.contains(tag)) {
                            jd.setAppIndex(tags.indexOf(tag));
                        } else {
                            // The new tag's index equals the list size before it is added, so each
                            // index always matches the tag's position in the list.
                            jd.setAppIndex(tags.size());
                            tags.add(tag);
                        }
                    }

                    detailsArray.add(jd);

                    breads.moveToNext();
                }
            }
        } finally {
            if (breads != null) breads.close();
        }

        if (!legacyMode) data.setTags(tags);

        data.setDetails(detailsArray);
        return data;

    }



}
