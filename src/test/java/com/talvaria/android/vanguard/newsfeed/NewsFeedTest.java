package com.talvaria.android.vanguard.newsfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaria.android.raa.activities.ActivityMain;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.webservicepojo.NewsFeedItem;
import com.talvaria.android.wunelliutilities.UnitConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.HostRunner;

import java.util.ArrayList;
import java.util.List;

import host.Device;
import server.StandInServer;

@RunWith(HostRunner.class)
public class NewsFeedTest {
    /**
     * Milliseconds in one day. Every seeded time is now minus a whole number of days.
     */
    static final long DAY = 86400000L;
    /**
     * Captured once per test instance, so the seeded items and journeys share one reference time
     * and their order does not depend on how long setup takes.
     */
    final long now = System.currentTimeMillis();
    StandInServer server;
    Device device;
    ActivityMain main;
    /**
     * Event names in arrival order. The tests compare the whole list, so a duplicate or extra
     * callback would fail them.
     */
    final List<String> calls = new ArrayList<>();
    List<NewsFeedItem> items;

    final NewsFeedCallback callback = new NewsFeedCallback() {
        public void onFetchStarted(Bundle tag) { calls.add("started"); }
        // Each completion overwrites items, so only the last delivered list is inspected.
        public void onFetchComplete(Bundle tag, List<NewsFeedItem> result, boolean first) { calls.add("complete"); items = result; }
        public void onFetchFailed(Bundle tag) { calls.add("failed"); }
    };

    @Before
    public void setUp() throws Exception {
        JsonObject seed = new JsonObject();
        JsonArray news = new JsonArray();
        // News 1 is two days old, news 2 five days and news 3 a hundred days. With journeys at one
        // and three days, remote and local items interleave by time.
        news.add(item(1, 4, now - 2 * DAY));
        news.add(item(2, 9, now - 5 * DAY));
        // The first test expects this hundred-day-old item to be absent from both the delivered
        // list and the stored count.
        news.add(item(3, 1, now - 100 * DAY));
        seed.add("newsFeedItems", news);
        server = Device.server(seed);
        device = new Device();
        device.register("nell");
        main = device.launch(new Intent(device.app, ActivityMain.class));
        // One journey with status 6 and reason 5 from one day ago, and one with status 7 and
        // reason -1 from three days ago.
        journey(now - DAY, 6, 5);
        journey(now - 3 * DAY, 7, -1);
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void aPageMergesDownloadedNewsWithJourneysAndTheAwaitingValidationItem() {
        // The expected started-then-complete sequence only appears after device.run() has drained
        // the work this call queues.
        new NewsFeedDownloader(main, callback).requestFeed(null);
        device.run();

        assertEquals(List.of("started", "complete"), calls);
        // Only two of the three seeded news items are stored, matching the two that appear in the
        // list.
        assertEquals(2, NewsFeedQueries.countItems(main));
        // Newest first: the awaiting item (now), journey 6 (1 day), news 1 (2 days), journey 7 (3 days), news 2 (5 days).
        assertEquals(5, items.size());
        assertEquals(6, items.get(0).getLocalItemType());
        assertTrue(items.get(0).getTitle().length() > 0);
        assertEquals(2, items.get(1).getLocalItemType());
        assertEquals("news 1", items.get(2).getTitle());
        assertEquals(3, items.get(2).getLocalItemType());
        assertEquals(5, items.get(3).getLocalItemType());
        assertEquals("news 2", items.get(4).getTitle());
        assertEquals(4, items.get(4).getLocalItemType());
    }

    @Test
    public void aRefusedDownloadStillDeliversTheLocalItems() {
        server.seed.remove("newsFeedItems");
        // With newsFeedItems removed, the server has no news to return, yet the callback still
        // reports complete rather than failed.
        new NewsFeedDownloader(main, callback).requestFirstDownload(now - 10 * DAY);
        device.run();

        assertEquals(List.of("started", "complete"), calls);
        // Parses the body of the most recent newsfeed request to inspect the fromDate it carried.
        JsonObject sent = JsonParser.parseString(lastNewsRequest().get("body").getAsString()).getAsJsonObject();
        // fromDate must be a four-digit year, month, day, a T, hours, minutes, seconds and
        // three-digit milliseconds, with nothing after it.
        assertTrue(sent.toString(), sent.get("fromDate").getAsString().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
        assertEquals(0, NewsFeedQueries.countItems(main));
        // Three local items: the awaiting item plus the two journeys, with no news stored.
        assertEquals(3, items.size());
        assertEquals(6, items.get(0).getLocalItemType());
    }

    private JsonObject lastNewsRequest() {
        // Scans backwards so the most recent matching request wins. The loop has no lower bound,
        // so it relies on a matching request having been recorded; otherwise it ends in an index
        // exception.
        for (int i = server.requests.size() - 1; ; i--) {
            if (server.requests.get(i).get("path").getAsString().endsWith("/newsfeed/get")) return server.requests.get(i);
        }
    }

    /**
     * Title and Article derive from id, so item 1 is titled "news 1". DateTime is the given time
     * formatted by UnitConverter.formatUtc.
     */
    private static JsonObject item(long id, int type, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("ItemType", type);
        o.addProperty("Title", "news " + id);
        o.addProperty("Article", "text " + id);
        o.addProperty("DateTime", UnitConverter.formatUtc(time));
        o.add("ImageUrls", new JsonArray());
        o.add("InfoUrls", new JsonArray());
        o.addProperty("Pinned", false);
        o.addProperty("IsFirst", false);
        return o;
    }

    /** A journey the service has judged, as the journey sync leaves it in the journey table. */
    private void journey(long start, int status, int reason) {
        ContentValues v = new ContentValues();
        v.put("a", start);
        // The end time is ten minutes (600000 ms) after the start. The status goes into column j,
        // the reason into z, and the other listed columns are zero.
        v.put("b", start + 600000);
        v.put("d", "Town " + status);
        v.put("j", status);
        v.put("k", 0);
        v.put("n", 0);
        v.put("o", 0);
        v.put("q", 0);
        v.put("z", reason);
        main.getContentResolver().insert(ProviderJourneys.newJourneyUri, v);
    }
}
