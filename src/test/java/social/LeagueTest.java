/*
 * Runs league and friend flows against a seeded server on a host-side device. setUp seeds the
 * leaderboard with one user rank, two top ranks, two friend ranks and two friend requests, adds
 * one more user with an email, registers the device user, launches ActivityMain and records two
 * local broadcast actions. Each test starts loaders or tasks, calls device.run() so they finish,
 * then checks what the listener stored, the recorded broadcasts and the server's maps. JUnit makes
 * a new instance for each test, so every field below starts empty.
 */
package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import app.loaders.LeagueLoadListener;
import app.loaders.LeagueLoader;
import app.loaders.PolicyLoadListener;
import app.loaders.PolicyLoader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaria.android.raa.activities.ActivityMain;
import com.talvaria.android.vanguard.dataobjects.FriendshipRanking;
import com.talvaria.android.vanguard.dataobjects.InsurancePolicy;
import com.talvaria.android.vanguard.dataobjects.KeyValuePair;
import com.talvaria.android.vanguard.webservicepojo.AnswerFriendshipRequest;
import com.talvaria.android.vanguard.webservicepojo.InviteRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.HostRunner;

import java.util.ArrayList;
import java.util.List;

import host.Device;
import server.StandInServer;
import social.friends.tasks.AnswerFriendRequestTask;
import social.friends.tasks.AnswerFriendshipParams;
import social.friends.tasks.InviteFriendTask;
import social.friends.tasks.InviteParams;
import social.friends.tasks.LeagueCounter;
import social.friends.tasks.LeagueDetailsSyncTask;

@RunWith(HostRunner.class)
public class LeagueTest {
    StandInServer server;
    Device device;
    ActivityMain main;
    /**
     * Holds the action of each matching local broadcast in delivery order; only the two actions in
     * setUp's filter land here.
     */
    final List<String> broadcasts = new ArrayList<>();
    final List<String> invites = new ArrayList<>();
    ArrayList<FriendshipRanking> leagues, groups;
    ArrayList<KeyValuePair> teams;
    FriendshipRanking league;
    ArrayList<InsurancePolicy> policies;

    /**
     * Stores what each loader callback delivers in the fields above; a callback that never fires
     * leaves its field null, and the size assertions then fail.
     */
    final LeagueLoadListener listener = new LeagueLoadListener() {
        public void onLeagueLoaded(FriendshipRanking l) { league = l; }
        public void onLeaguesLoaded(ArrayList<FriendshipRanking> l) { leagues = l; }
        public void onGroupsLoaded(ArrayList<FriendshipRanking> l) { groups = l; }
        public void onTeamsLoaded(ArrayList<KeyValuePair> t) { teams = t; }
    };

    @Before
    public void setUp() throws Exception {
        JsonObject seed = new JsonObject();
        // The request keys 12 and 13 are the ones the answer test uses; 12 is also the
        // FriendshipID of the second FriendRank entry, so declining it should also drop that
        // friend from the groups.
        seed.add("leaderboard", JsonParser.parseString("{LeaderboardSize: 840, LastUpdated: '2030-01-02T03:04:05.000',"
                + " UserRank: {IsUser: true, Name: 'lea', Rank: 12, Region: 'North', TopPercentage: 5, RankValue: 91.5},"
                + " TopRanks: [{IsUser: false, Name: 'ann', Rank: 1, Region: 'North', TopPercentage: 1, RankValue: 99.0},"
                + "            {IsUser: false, Name: 'bob', Rank: 2, Region: 'South', TopPercentage: 1, RankValue: 98.0}],"
                + " UserRanks: [{IsUser: true, Name: 'lea', Rank: 12, Region: 'North', TopPercentage: 5, RankValue: 91.5}],"
                + " FriendRank: [{IsUser: false, Name: 'cy', Rank: 30, Region: 'East', TopPercentage: 10, RankValue: 80.0, FriendshipID: 11},"
                + "              {IsUser: false, Name: 'di', Rank: 40, Region: 'West', TopPercentage: 20, RankValue: 70.0, FriendshipID: 12}],"
                + " FriendRequests: [{Key: 12, Value: 'di'}, {Key: 13, Value: 'ed'}]}"));
        server = Device.server(seed);
        JsonObject friend = new JsonObject();
        friend.addProperty("email", "fay@mail.example");
        // Gives the invite test one address the server knows; the other address it invites belongs
        // to no user.
        server.users.put("fay", friend);
        device = new Device();
        device.register("lea");
        main = device.launch(new Intent(device.app, ActivityMain.class));
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { broadcasts.add(i.getAction()); }
        };
        IntentFilter filter = new IntentFilter(LeagueDetailsSyncTask.ACTION_LEAGUE_DETAILS_SYNCHRONISED);
        filter.addAction(AnswerFriendRequestTask.ACTION_FRIEND_REQUEST_ANSWERED);
        // The tests count broadcasts, so this receiver must be registered before any task runs.
        LocalBroadcastManager.getInstance(main).registerReceiver(receiver, filter);
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the reset happens whatever the outcome.
        Device.reset();
    }

    @Test
    public void aSyncFillsEveryLeagueListBesidePolicyLoaderInOneActivity() {
        LeagueLoader loader = new LeagueLoader(main, listener);
        loader.loadLeagues();
        loader.loadGroups();
        loader.loadDivisions();
        loader.loadTeams();
        new PolicyLoader(main, new PolicyLoadListener() {
            public void onPolicyLoaded(InsurancePolicy p) { }
            public void onPoliciesLoaded(ArrayList<InsurancePolicy> p) { policies = p; }
        }).loadPolicies();
        // leagues must be non-null on the next line, so the loader callbacks have to fire during
        // device.run(); before any sync they give an empty list while the single league stays
        // null.
        device.run();
        assertEquals(0, leagues.size());
        assertNull(league);

        // The expectations below mirror the seed: the rank 1 TopRanks entry leads the leagues,
        // groups follow FriendRank (second FriendshipID 12), league is UserRank (rank 12) and
        // teams follow FriendRequests (second key 13).
        new LeagueDetailsSyncTask().execute(main);
        device.run();

        assertEquals(List.of(LeagueDetailsSyncTask.ACTION_LEAGUE_DETAILS_SYNCHRONISED), broadcasts);
        assertEquals(3, leagues.size());
        assertEquals("ann", leagues.get(0).getName());
        assertEquals(2, groups.size());
        assertEquals(12, groups.get(1).getFriendshipId());
        assertEquals("lea", league.getName());
        assertEquals(12, league.getRank());
        assertEquals(2, teams.size());
        assertEquals(13, teams.get(1).getKey());
        assertEquals("ed", teams.get(1).getValue());
        assertEquals(3, LeagueCounter.countLeagues(main));
        // The policy loader in the same activity still reports an empty list after the league
        // sync.
        assertEquals(0, policies.size());
    }

    @Test
    public void answeringRequestsRemovesThemAndADeclinedFriendButNotAnUnknownOne() {
        LeagueLoader loader = new LeagueLoader(main, listener);
        loader.loadGroups();
        loader.loadTeams();
        new LeagueDetailsSyncTask().execute(main);
        device.run();

        // Declines request 12, accepts 13 and answers 99, which matches no seeded request.
        answer(12, false);
        answer(13, true);
        answer(99, true);
        device.run();

        assertEquals(2, server.friendships.size());
        // One sync broadcast plus one answer broadcast for each of the two known requests; request
        // 99 sends none.
        assertEquals(3, broadcasts.size());
        // Both requests are gone from teams, and declining 12 also removed that friend from
        // groups, leaving the entry with FriendshipID 11.
        assertEquals(0, teams.size());
        assertEquals(1, groups.size());
        assertEquals("cy", groups.get(0).getName());
    }

    @Test
    public void anInviteReachesAKnownUserAndAnUnknownOneIsRefused() {
        invite("fay@mail.example");
        invite("nobody@mail.example");
        device.run();

        assertEquals(2, invites.size());
        assertTrue(invites.contains("true:"));
        assertTrue(invites.contains("false:No such user"));
        // The first value in server.invites must be a list holding only the known address; get(0)
        // depends on the map's iteration order.
        assertEquals(List.of("fay@mail.example"), new ArrayList<>(server.invites.values()).get(0));
    }

    private void answer(int friendship, boolean accept) {
        AnswerFriendshipRequest request = new AnswerFriendshipRequest();
        request.setFriendshipId(friendship);
        request.setAnswer(accept);
        AnswerFriendshipParams params = new AnswerFriendshipParams();
        params.setContext(main);
        params.setRequest(request);
        new AnswerFriendRequestTask().execute(params);
    }

    private void invite(String email) {
        InviteRequest request = new InviteRequest();
        request.setFriendEmail(email);
        InviteParams params = new InviteParams();
        params.setContext(main);
        params.setRequest(request);
        // The callback joins its flag and message with a colon, so a success with an empty message
        // is recorded as "true:".
        new InviteFriendTask((ok, message) -> invites.add(ok + ":" + message)).execute(params);
    }
}
