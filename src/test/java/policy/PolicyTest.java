package policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import app.loaders.PolicyLoadListener;
import app.loaders.PolicyLoader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaria.android.raa.activities.ActivityMain;
import com.talvaria.android.vanguard.dataobjects.InsurancePolicy;
import com.talvaria.android.vanguard.sqlite.ProviderUser;
import com.talvaria.android.vanguard.users.PolicyQuoteTask;
import com.talvaria.android.vanguard.webservicepojo.DelinkPolicyRequest;
import com.talvaria.android.vanguard.webservicepojo.LinkPolicyRequest;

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
public class PolicyTest {
    StandInServer server;
    Device device;
    ActivityMain main;
    final List<String> results = new ArrayList<>();
    final List<Intent> broadcasts = new ArrayList<>();
    ArrayList<InsurancePolicy> policies;
    InsurancePolicy policy;

    @Before
    public void setUp() throws Exception {
        // POL-1 has two vehicles and one named driver; POL-2 has one vehicle and an empty driver
        // list. The dashboard link, quote URL, discount and promo code are the values the third
        // test compares verbatim.
        JsonObject seed = JsonParser.parseString("{policies: ["
                + "{PolicyNumber: 'POL-1', ExpiryDate: '2031-01-31T00:00:00.000', RenewalDate: '2031-01-01T00:00:00.000',"
                + " VehicleDescriptions: [{VehicleDescription: 'Blue hatch', RegistrationNumber: 'AB12CDE'}, {VehicleDescription: 'Red van', RegistrationNumber: 'XY34ZZZ'}],"
                + " NamedDrivers: [{Key: 7, Value: 'Sam'}]},"
                + "{PolicyNumber: 'POL-2', ExpiryDate: '2032-01-31T00:00:00.000', RenewalDate: '2032-01-01T00:00:00.000',"
                + " VehicleDescriptions: [{VehicleDescription: 'Green estate', RegistrationNumber: 'GR55EEN'}], NamedDrivers: []}],"
                + " dashboardLink: 'http://127.0.0.1:18080/dash/p', quote: {quoteurl: 'http://127.0.0.1:18080/quote/9', discountamount: 15, promocode: 'SAVE15'}}").getAsJsonObject();
        server = Device.server(seed);
        device = new Device();
        // register runs the system until it goes quiet, so registration has finished before the
        // main activity is launched.
        device.register("pat");
        main = device.launch(new Intent(device.app, ActivityMain.class));
        IntentFilter filter = new IntentFilter(PolicyDetailsSyncTask.ACTION_POLICY_DETAILS_SYNCHRONISED);
        filter.addAction(DashboardLinkTask.ACTION_DASHLINK_COMPLETE);
        filter.addAction(PolicyQuoteTask.ACTION_QUOTE_COMPLETE);
        // Registered on the main activity's LocalBroadcastManager for the three actions in the
        // filter. Tests pick broadcasts by position, so the order in which tasks complete matters.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { broadcasts.add(i); }
        }, filter);
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void linkedPoliciesAreLoadedSyncedAndDelinked() {
        PolicyLoader loader = new PolicyLoader(main, new PolicyLoadListener() {
            public void onPolicyLoaded(InsurancePolicy p) { policy = p; }
            public void onPoliciesLoaded(ArrayList<InsurancePolicy> p) { policies = p; }
        });
        loader.loadPolicies();
        device.run();
        // Before any link, the loader must report an empty list rather than none: if
        // onPoliciesLoaded had not been called, policies would be null and size() would throw.
        assertEquals(0, policies.size());

        link("POL-1");
        link("POL-2");
        device.run();

        // "true:" is a successful link whose message is empty, once for each link. The listener's
        // list now holds both policies without a further call to loadPolicies.
        assertEquals(List.of("true:", "true:"), results);
        assertEquals(2, policies.size());
        InsurancePolicy first = policies.get(0);
        assertEquals("POL-1", first.getPolicyNumber());
        assertEquals("2031-01-31T00:00:00.000", first.getExpiryDate());
        assertEquals(2, first.getVehicleDescriptions().size());
        assertEquals("XY34ZZZ", first.getVehicleDescriptions().get(1).getRegistrationNumber());
        assertEquals("Sam", first.getNamedDrivers().get(0).getValue());
        // POL-2 was seeded with an empty driver array, yet it is expected to come back with no
        // driver list at all.
        assertNull(policies.get(1).getNamedDrivers());
        assertTrue(PolicyRepository.hasPolicies(main));

        new PolicyDetailsSyncTask().execute(main);
        device.run();
        // This test has sent no earlier broadcast, so index 0 is the sync task's result, reporting
        // both linked policies.
        assertTrue(broadcasts.get(0).getBooleanExtra(PolicyDetailsSyncTask.EXTRA_SUCCESS, false));
        assertEquals(2, broadcasts.get(0).getIntExtra(PolicyDetailsSyncTask.EXTRA_POLICY_COUNT, 0));

        delink("POL-1");
        device.run();
        loader.loadPolicy();
        device.run();

        // Index 2 follows the two link results; the delink callback records only its boolean.
        assertEquals("true", results.get(2));
        assertEquals(1, policies.size());
        // After POL-1 is delinked, loadPolicy delivers the one policy left, and the repository's
        // stored number agrees with it.
        assertEquals("POL-2", policy.getPolicyNumber());
        assertEquals("POL-2", PolicyRepository.getPolicyNumber(main));
    }

    @Test
    public void anEmptyOrUnknownPolicyNumberIsRefusedAndStoresNothing() {
        link("");
        delink("POL-9");
        device.run();

        // The empty number fails with the server's message, and the unknown number's delink fails.
        // Neither leaves a policy stored.
        assertEquals(List.of("false:Unknown policy number", "false"), results);
        assertEquals(false, PolicyRepository.hasPolicies(main));
    }

    @Test
    public void dashboardLinkAndQuoteAreBroadcast() {
        new DashboardLinkTask().execute(main);
        new PolicyQuoteTask().execute(main);
        device.run();

        assertEquals("http://127.0.0.1:18080/dash/p", broadcasts.get(0).getStringExtra(DashboardLinkTask.EXTRA_DASHLINK));
        assertTrue(broadcasts.get(1).getBooleanExtra(PolicyQuoteTask.EXTRA_QUOTE_SUCCESS, false));
        // Columns t, u and v of the active user's row must hold the seed's discount amount, promo
        // code and quote URL after the quote task.
        try (Cursor c = main.getContentResolver().query(ProviderUser.getActiveUserUri, null, null, null, null)) {
            c.moveToFirst();
            assertEquals(15, c.getInt(c.getColumnIndex("t")));
            assertEquals("SAVE15", c.getString(c.getColumnIndex("u")));
            assertEquals("http://127.0.0.1:18080/quote/9", c.getString(c.getColumnIndex("v")));
        }
    }

    private void link(String number) {
        LinkPolicyRequest request = new LinkPolicyRequest();
        request.setPolicynumber(number);
        LinkPolicyParams params = new LinkPolicyParams();
        params.setContext(main);
        params.setRequest(request);
        // Records "ok:message", for example "true:" or "false:Unknown policy number".
        new LinkPolicyTask((ok, message) -> results.add(ok + ":" + message)).execute(params);
    }

    private void delink(String number) {
        DelinkPolicyRequest request = new DelinkPolicyRequest();
        request.setPolicyNumber(number);
        // A delink request carries a date of birth as well as the number; this fixed value is sent
        // with every delink.
        request.setDob("1990-01-01T00:00:00.000");
        DelinkPolicyParams params = new DelinkPolicyParams();
        params.setContext(main);
        params.setRequest(request);
        new DelinkPolicyTask(ok -> results.add(String.valueOf(ok))).execute(params);
    }
}
