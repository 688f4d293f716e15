/*
 * Covers badge sync and reads: the server is seeded with two badge definitions, where badge 2
 * depends on badge 1, plus progress for each, and a registered user's main activity is launched.
 * BadgeSyncTask pulls definitions and progress into the local table. BadgeLoader delivers the
 * stored badges through a callback into the badges field, and BadgeQueries reads and marks them.
 * body() pulls the last /badges/get request from the server log, so the tests can check which
 * timestamp each sync sent.
 */
package badges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Pair;

import app.loaders.BadgeLoader;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaria.android.raa.activities.ActivityMain;
import com.talvaria.android.vanguard.dataobjects.BadgeDataObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.HostRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import host.Device;
import server.StandInServer;

@RunWith(HostRunner.class)
public class BadgeTest {
    StandInServer server;
    Device device;
    ActivityMain main;
    /**
     * Filled by the BadgeLoader callback, so it is null until a load has run and device.run has
     * delivered it.
     */
    ArrayList<BadgeDataObject> badges;
    /**
     * Counts the sync task's completion callbacks.
     */
    int synced;

    @Before
    public void setUp() throws Exception {
        JsonObject seed = new JsonObject();
        seed.addProperty("badgeDefinitionsTimestamp", "2030-01-01T00:00:00.000");
        JsonArray defs = new JsonArray();
        defs.add(JsonParser.parseString("{BadgeID: 1, BadgeDependencies: [], BadgeType: 2, BadgeLevels: [10.0, 50.0, 100.0], IsImperial: false}"));
        defs.add(JsonParser.parseString("{BadgeID: 2, BadgeDependencies: [1], BadgeType: 3, BadgeLevels: [5.0], IsImperial: true}"));
        seed.add("badgeDefinitions", defs);
        JsonArray progress = new JsonArray();
        // Badge 1 is tied to journey 1700000000000 with progress 30.4; badge 2 has no journey and
        // progress 2.0.
        progress.add(JsonParser.parseString("{BadgeID: 1, LastLevelJourneyID: 1700000000000, LastLevelAchievedDTM: '2029-12-01T10:00:00.000', Progress: 30.4}"));
        progress.add(JsonParser.parseString("{BadgeID: 2, LastLevelJourneyID: null, LastLevelAchievedDTM: '', Progress: 2.0}"));
        seed.add("badgeProgress", progress);
        server = Device.server(seed);
        device = new Device();
        device.register("bea");
        main = device.launch(new Intent(device.app, ActivityMain.class));
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void aSyncStoresDefinitionsAndProgressThatQueriesAndTheLoaderRead() {
        new BadgeLoader(main, result -> badges = result).load();
        device.run();
        // Before any sync the table is empty, so the loader delivers an empty list.
        assertEquals(0, badges.size());

        new BadgeSyncTask(() -> synced++).execute(main);
        device.run();

        assertEquals(1, synced);
        // With nothing stored yet, the first sync sends "0" as the latest badge timestamp.
        assertEquals("0", body().get("latestBadgeTimestamp").getAsString());
        assertEquals(2, badges.size());
        // Badge 1's three levels come back as doubles in ratios, while badge 2's counts field
        // reads [1].
        assertEquals(List.of(10.0, 50.0, 100.0), ReflectionHelpers.getField(badges.get(0), "ratios"));
        assertEquals(List.of(1), ReflectionHelpers.getField(badges.get(1), "counts"));
        // The given query compares c >= d as stored: levels "10.0,50.0,100.0" don't read as a number.
        assertFalse(BadgeQueries.hasBadge(main, 1));
        assertFalse(BadgeQueries.hasBadge(main, 2));
        // Only badge 1 names journey 1700000000000 as its last level journey, so exactly one badge
        // is counted for it and its id comes first.
        assertEquals(1, BadgeQueries.countBadges(main, 1700000000000L));
        assertEquals(1, BadgeQueries.getBadgeIds(main, 1700000000000L)[0]);
        // Progress comes back as a whole number: 30.4 reads as 30 and 2.0 as 2.
        assertEquals(Pair.create(30, 10), BadgeQueries.getBadgeProgress(main, 1));
        assertEquals(Pair.create(2, 5), BadgeQueries.getBadgeProgress(main, 2));

        BadgeQueries.markAllBadgesSeen(main);
        device.run();
        // After marking all badges seen and running the device, badge 1 reads success true and
        // badge 2 false.
        assertTrue((Boolean) ReflectionHelpers.getField(badges.get(0), "success"));
        assertFalse((Boolean) ReflectionHelpers.getField(badges.get(1), "success"));
        // markBadgeSeen returns true for a stored badge and false for id 3, which was never
        // synced.
        assertTrue(BadgeQueries.markBadgeSeen(main, 2));
        assertFalse(BadgeQueries.markBadgeSeen(main, 3));
    }

    @Test
    public void aLaterSyncSendsTheStoredTimeAndUpdatesInPlace() {
        new BadgeSyncTask(null).execute(main);
        device.run();
        // Badge 2's progress goes from 2.0 to 6.0, past its single 5.0 level, before the second
        // sync.
        server.seed.getAsJsonArray("badgeProgress").get(1).getAsJsonObject().addProperty("Progress", 6.0);
        new BadgeSyncTask(() -> synced++).execute(main);
        device.run();
        new BadgeLoader(main, result -> badges = result).load();
        device.run();

        // The second sync sends the stored definitions timestamp instead of "0".
        assertEquals("2030-01-01T00:00:00.000", body().get("latestBadgeTimestamp").getAsString());
        // The table still holds two rows, so the second sync updated the existing badges rather
        // than adding new ones.
        assertEquals(2, badges.size());
        assertTrue(BadgeQueries.hasBadge(main, 2));
    }

    @Test
    public void aRefusedSyncLeavesTheTableAsItWas() {
        server.seed.remove("badgeDefinitions");
        new BadgeSyncTask(() -> synced++).execute(main);
        device.run();
        new BadgeLoader(main, result -> badges = result).load();
        device.run();

        assertEquals(1, synced);
        assertEquals(0, badges.size());
        // With no row for badge 1, the progress query returns (0, 100).
        assertEquals(Pair.create(0, 100), BadgeQueries.getBadgeProgress(main, 1));
    }

    private JsonObject body() {
        // Walks the log from the newest request back; there is no lower bound, so if no
        // /badges/get request was logged, get(-1) throws.
        for (int i = server.requests.size() - 1; ; i--) {
            JsonObject r = server.requests.get(i);
            if (r.get("path").getAsString().endsWith("/badges/get")) return JsonParser.parseString(r.get("body").getAsString()).getAsJsonObject();
        }
    }
}
