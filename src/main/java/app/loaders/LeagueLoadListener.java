/*
 * LeagueLoader calls one of these per finished load, picked by loader id; onLeagueLoaded may
 * receive null when no row came back.
 */
package app.loaders;

import com.talvaria.android.vanguard.dataobjects.FriendshipRanking;
import com.talvaria.android.vanguard.dataobjects.KeyValuePair;

import java.util.ArrayList;

public interface LeagueLoadListener {

    void onLeagueLoaded(FriendshipRanking league);

    void onLeaguesLoaded(ArrayList<FriendshipRanking> leagues);

    void onGroupsLoaded(ArrayList<FriendshipRanking> leagues);

    void onTeamsLoaded(ArrayList<KeyValuePair> teams);
}
