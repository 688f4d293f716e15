/*
 * Runs one of four league queries for the current user through the activity's LoaderManager. It
 * passes the rows to a LeagueLoadListener, turned into FriendshipRanking objects or KeyValuePair
 * teams. Each public load method restarts a loader whose id is ID_BASE plus a number from 1 to 4.
 * onCreateLoader maps that number to a provider URI, and onLoadFinished uses the same number to
 * choose how rows are read and which listener method receives them. Results are built fresh on
 * each delivery, so nothing is kept between loads.
 */
package app.loaders;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.talvaria.android.vanguard.dataobjects.FriendshipRanking;
import com.talvaria.android.vanguard.dataobjects.KeyValuePair;
import com.talvaria.android.vanguard.sqlite.ProviderLeagues;
import com.talvaria.android.vanguard.users.UserProviderUtils;

import java.util.ArrayList;

public class LeagueLoader implements LoaderCallbacks<Cursor> {

    /**
     * When null, onLoadFinished reads no rows and does not call the listener.
     */
    FragmentActivity activity;
    LeagueLoadListener listener;

    // Ids 1 to 4 are counted from here, apart from the other loaders an activity may hold.
    private static final int ID_BASE = 20;

    public LeagueLoader(FragmentActivity activity, LeagueLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Id 21 is the all-leagues query, delivered to onLeaguesLoaded.
     */
    public void loadLeagues() {
        activity.getSupportLoaderManager().restartLoader(ID_BASE + 1, null, this);
    }

    /**
     * Id 22 is the friends query, delivered to onGroupsLoaded.
     */
    public void loadGroups() {
        activity.getSupportLoaderManager().restartLoader(ID_BASE + 2, null, this);
    }

    /**
     * Id 23 is the current-league query, whose single ranking goes to onLeagueLoaded.
     */
    public void loadDivisions() {
        activity.getSupportLoaderManager().restartLoader(ID_BASE + 3, null, this);
    }

    /**
     * Id 24 is the requests query, read as key-value teams for onTeamsLoaded.
     */
    public void loadTeams() {
        activity.getSupportLoaderManager().restartLoader(ID_BASE + 4, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // A null projection asks for every column; an id outside 21 to 24 leaves the loader null.
        CursorLoader cursorLoader = null;
        String selection;
        // The first three queries filter column g by the current user id, while the requests query
        // filters column a.
        switch (i - ID_BASE) {
            case 1:
                selection = "g = " + UserProviderUtils.getCurrentUserId(activity);
                cursorLoader = new CursorLoader(activity,
                        ProviderLeagues.allUri, null, selection, null, null); break;
            case 2:
                selection = "g = " + UserProviderUtils.getCurrentUserId(activity);
                cursorLoader = new CursorLoader(activity,
                        ProviderLeagues.friendsUri, null, selection, null, null); break;
            case 3:
                selection = "g = " + UserProviderUtils.getCurrentUserId(activity);
                cursorLoader = new CursorLoader(activity,
                        ProviderLeagues.currentUri, null, selection, null, null); break;
            case 4:
                selection = "a = " + UserProviderUtils.getCurrentUserId(activity);
                cursorLoader = new CursorLoader(activity,
                        ProviderLeagues.requestsUri, null, selection, null, null); break;
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Subtracting ID_BASE gives back the 1 to 4 used by onCreateLoader, so id 23 becomes 3.
        int loaderId = loader.getId() - ID_BASE;
        // These are fresh on each delivery. With a null activity or cursor, or no rows, the lists
        // stay empty and league stays null, yet the listener is still called below.
        ArrayList<FriendshipRanking> leagues = new ArrayList<>();
        ArrayList<KeyValuePair> teams = new ArrayList<>();
        FriendshipRanking league = null;
        if (activity != null && cursor != null && cursor.moveToFirst()) {
            switch (loaderId) {
                case 1:
                    while (!cursor.isAfterLast()) {
                        league = new FriendshipRanking();
                        league.setUser(cursor.getInt(cursor.getColumnIndex("a")) == 1);
                        league.setName(cursor.getString(cursor.getColumnIndex("b")));
                        league.setRank(cursor.getInt(cursor.getColumnIndex("c")));
                        league.setRegion(cursor.getString(cursor.getColumnIndex("d")));
                        league.setTopPercentage(cursor.getInt(cursor.getColumnIndex("e")));
                        league.setRankValue(cursor.getDouble(cursor.getColumnIndex("f")));
                        // Column h means something different per query: a subsection flag here (1
                        // means true), a friendship id for query 2 and a total user count for
                        // query 3.
                        league.setSubSection(cursor.getInt(cursor.getColumnIndex("h")) == 1);
                        leagues.add(league);
                        cursor.moveToNext();
                    }
                    break;
                case 2:
                    while (!cursor.isAfterLast()) {
                        league = new FriendshipRanking();
                        league.setUser(cursor.getInt(cursor.getColumnIndex("a")) == 1);
                        league.setName(cursor.getString(cursor.getColumnIndex("b")));
                        league.setRank(cursor.getInt(cursor.getColumnIndex("c")));
                        league.setRegion(cursor.getString(cursor.getColumnIndex("d")));
                        league.setTopPercentage(cursor.getInt(cursor.getColumnIndex("e")));
                        // Only this query checks f for NULL, leaving the rank value unset when it
                        // is missing; queries 1 and 3 read it directly.
                        if (!cursor.isNull(cursor.getColumnIndex("f"))) {
                            league.setRankValue(cursor.getDouble(cursor.getColumnIndex("f")));
                        }
                        league.setFriendshipId(cursor.getInt(cursor.getColumnIndex("h")));
                        leagues.add(league);
                        cursor.moveToNext();
                    }
                    break;
                case 3:
                    // Only the first row is read, and any further rows are ignored.
                    league = new FriendshipRanking();
                    league.setUser(cursor.getInt(cursor.getColumnIndex("a")) == 1);
                    league.setName(cursor.getString(cursor.getColumnIndex("b")));
                    league.setRank(cursor.getInt(cursor.getColumnIndex("c")));
                    league.setRegion(cursor.getString(cursor.getColumnIndex("d")));
                    league.setTopPercentage(cursor.getInt(cursor.getColumnIndex("e")));
                    league.setRankValue(cursor.getDouble(cursor.getColumnIndex("f")));
                    league.setTotalUsers(cursor.getInt(cursor.getColumnIndex("h")));
                    league.setServerLastUpdated(cursor.getLong(cursor.getColumnIndex("i")));
                    break;
                case 4:
                    while (!cursor.isAfterLast()) {
                        KeyValuePair team = new KeyValuePair();
                        // Column b becomes the key and column c the value.
                        team.setValue(cursor.getString(cursor.getColumnIndex("c")));
                        team.setKey(cursor.getInt(cursor.getColumnIndex("b")));
                        teams.add(team);
                        cursor.moveToNext();
                    }
                    break;
            }
        }
        // Ids 2, 3 and 4 have their own callbacks; 1 or any other id goes to onLeaguesLoaded.
        if (listener != null && activity != null) {
            if (loaderId == 2) {
                listener.onGroupsLoaded(leagues);
            } else if (loaderId == 3) {
                listener.onLeagueLoaded(league);
            } else if (loaderId == 4) {
                listener.onTeamsLoaded(teams);
            } else {
                listener.onLeaguesLoaded(leagues);
            }
        }
    }

    /**
     * Nothing to release, because no cursor or result is kept past onLoadFinished.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
