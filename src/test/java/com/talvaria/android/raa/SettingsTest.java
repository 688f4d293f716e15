/*
 * Drives the app's settings screens on a device with one bonded Bluetooth device, the car at CAR
 * named "My Car". setUp also registers system activities for the Bluetooth settings and chooser
 * actions, so the implicit intents the settings send can resolve. The tests cover the main
 * settings checkboxes and how they persist across a restart, picking the car device, how the
 * Bluetooth switch follows the adapter, log-out, the help, terms and disclaimer pages, and the
 * PreferenceActivity-based advanced settings. Helpers log in, simulate a process restart, click
 * preferences by identity and read views by id through Device.
 */
package com.talvaria.android.raa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaria.android.raa.activities.ActivityDisclaimer;
import com.talvaria.android.raa.activities.ActivityHelp;
import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.raa.activities.ActivityMain;
import com.talvaria.android.raa.activities.ActivitySettings;
import com.talvaria.android.raa.activities.ActivityTerms;
import com.talvaria.android.raa.activities.ActivityWelcome;
import com.talvaria.android.vanguard.settings.SettingsActivity;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.users.UserProviderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import host.Device;
import host.HostRunner;
import server.StandInServer;

@RunWith(HostRunner.class)
public class SettingsTest {
    /**
     * The bonded device's address; after a pick it must come back as the stored autostart device.
     */
    static final String CAR = "00:11:22:33:44:55";
    StandInServer server;
    Device device;
    /**
     * The shadowed default adapter; tests that need the Bluetooth switch to turn on without asking
     * enable it first.
     */
    BluetoothAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = Device.server(Device.seed("stubs/server/seed.json"));
        device = new Device();
        adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice car = ShadowBluetoothDevice.newInstance(CAR);
        shadowOf(car).setName("My Car");
        shadowOf(adapter).setBondedDevices(Collections.singleton(car));
        // Registered so that opening Bluetooth settings or a chooser (send logs) finds an
        // activity.
        systemScreen(Settings.ACTION_BLUETOOTH_SETTINGS);
        systemScreen(Intent.ACTION_CHOOSER);
    }

    @After
    public void tearDown() {
        // The Bluetooth support flag is static on the shadow, so it is put back here; otherwise
        // the false set in bluetoothSwitchFollowsTheAdapter would carry into later tests.
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        Device.reset();
    }

    @Test
    public void switchesAreStoredAndShownAgainAfterARestart() {
        logIn();
        shadowOf(adapter).setEnabled(true);
        device.press("action_bar_red_settings");
        assertTrue(device.top() instanceof ActivitySettings);
        assertTrue(text("fragment_settings_txt_version").startsWith("Version 1.0.1"));
        assertTrue(text("fragment_settings_txt_currentuser"), text("fragment_settings_txt_currentuser").startsWith("Logged in as "));

        String[] boxes = {"fragment_settings_wifi_check", "fragment_settings_autostart_check",
                "fragment_settings_autostart_wifi_check", "fragment_settings_bluetooth_check"};
        // Records each box's starting state, so the test checks flips rather than any particular
        // default.
        boolean[] was = new boolean[boxes.length];
        for (int i = 0; i < boxes.length; i++) {
            was[i] = checked(boxes[i]);
            device.press(boxes[i]);
            assertEquals(boxes[i], !was[i], checked(boxes[i]));
        }
        // Each stored setting must match the flipped box, in the same order as boxes.
        assertEquals(!was[0], SettingsUtils.isWifiOnlyUpload(device.app));
        assertEquals(!was[1], SettingsUtils.isUseAutostart(device.app));
        assertEquals(!was[2], SettingsUtils.isDontStartOnWifi(device.app));
        assertEquals(!was[3], SettingsUtils.isUseBluetooth(device.app));

        restart();
        device.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("raa://settings")).setClass(device.app, ActivityLauncher.class));
        assertTrue(device.await(() -> device.top() instanceof ActivitySettings));
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(boxes[i], !was[i], checked(boxes[i]));
        }

        // Autostart off also turns off its Wi-Fi and Bluetooth options, and nothing else.
        if (!checked(boxes[2])) device.press(boxes[2]);
        device.press("fragment_settings_layout_autostart");
        assertFalse(checked(boxes[1]) || checked(boxes[2]) || checked(boxes[3]));
        assertFalse(SettingsUtils.isDontStartOnWifi(device.app) || SettingsUtils.isUseBluetooth(device.app));
        // Wi-Fi-only upload is not tied to autostart and keeps its flipped value.
        assertEquals(!was[0], checked(boxes[0]));
    }

    @Test
    public void changeCarDevicePicksABondedDeviceAndKeepsIt() {
        logIn();
        shadowOf(adapter).setEnabled(true);
        device.press("action_bar_red_settings");
        // Autostart goes on before Bluetooth, and with the adapter enabled no confirm dialog
        // appears.
        device.press("fragment_settings_autostart_check");
        device.press("fragment_settings_bluetooth_check");
        assertEquals("No device chosen", text("fragment_settings_tv_autostart_device_label"));

        device.press("fragment_settings_btn_autostart_device_change");
        ListView list = (ListView) device.find("wdialog_itemselect_listview");
        // The list has one entry for each bonded device, and only the car is bonded.
        assertEquals(1, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Runs queued work so the pick is stored and the label refreshed before the checks.
        device.run();
        assertEquals(CAR, SettingsUtils.getAutostartDevice(device.app));
        assertEquals("My Car", text("fragment_settings_tv_autostart_device_label"));

        // Closing the list keeps the choice.
        device.press("fragment_settings_btn_autostart_device_change");
        device.press("wdialog_itemselect_btn_close");
        assertEquals(CAR, SettingsUtils.getAutostartDevice(device.app));
    }

    @Test
    public void bluetoothSwitchFollowsTheAdapter() {
        logIn();
        device.press("action_bar_red_settings");
        // The adapter is not enabled in this test, so turning Bluetooth on goes through the
        // confirm dialog.
        device.press("fragment_settings_autostart_check");

        // Adapter off: the user is asked; declining leaves the switch off.
        device.press("fragment_settings_bluetooth_check");
        assertEquals("Bluetooth", text("wdialogconfirm_title"));
        device.press("wdialogconfirm_negative");
        assertFalse(checked("fragment_settings_bluetooth_check"));

        // Accepting opens the system's Bluetooth settings; back with it on, the switch is on.
        device.press("fragment_settings_bluetooth_check");
        device.press("wdialogconfirm_positive");
        // The activity-for-result request is taken from the settings activity, and the system
        // screen on top is finished, as if the user came back.
        Activity settings = shown(ActivitySettings.class);
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, asked.intent.getAction());
        shadowOf(adapter).setEnabled(true);
        device.top().finish();
        // The settings fragment's internal mWho id routes the activity result to that fragment.
        // The result is RESULT_CANCELED, yet the switch still ends up on, because it follows the
        // adapter, which is now enabled.
        String who = ReflectionHelpers.getField(settings.getFragmentManager().findFragmentByTag("SettingsFragment"), "mWho");
        shadowOf(settings).internalCallDispatchActivityResult(who, asked.requestCode, Activity.RESULT_CANCELED, null);
        device.run();
        assertTrue(SettingsUtils.isUseBluetooth(device.app));

        // No adapter at all: an alert, and the switch stays off.
        device.press("fragment_settings_bluetooth_check");
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        device.press("fragment_settings_bluetooth_check");
        assertTrue(device.screen(), device.screen().contains("wdialogalert_title"));
        assertFalse(SettingsUtils.isUseBluetooth(device.app));
    }

    @Test
    public void logOutDeactivatesTheUserAndShowsWelcome() {
        logIn();
        device.press("action_bar_red_settings");

        device.press("fragment_settings_delink_button");
        device.press("wdialogconfirm_negative");
        assertTrue(device.top() instanceof ActivitySettings);
        // Declining keeps the same user logged in and the settings screen on top.
        assertEquals("ann", UserProviderUtils.getCurrentUser(device.app).getOccupation());

        device.press("fragment_settings_delink_button");
        device.press("wdialogconfirm_positive");
        device.awaitView("fragment_welcome_login");
        assertTrue(device.top() instanceof ActivityWelcome);
        // Confirming removes the current user and lands on the welcome screen.
        assertNull(UserProviderUtils.getCurrentUser(device.app));
    }

    @Test
    public void helpTermsAndDisclaimerShowTheirPages() {
        // No user is logged in here, so launching walks through the disclaimer and welcome before
        // reaching the register screen.
        device.launch(new Intent(device.app, ActivityLauncher.class));
        device.awaitView("fragment_disclaimer_agree");
        device.press("fragment_disclaimer_agree");
        device.awaitView("fragment_welcome_register");
        device.press("fragment_welcome_register");
        device.press("fragment_register_check_text");
        assertTrue(device.top() instanceof ActivityHelp);
        assertEquals("file:///android_asset/help.html", shadowOf((WebView) device.find("fragment_help_webview")).getLastLoadedUrl());

        device.launch(new Intent(device.app, ActivityTerms.class));
        assertEquals("file:///android_asset/terms.html", shadowOf((WebView) device.find("fragment_disclaimer_webview")).getLastLoadedUrl());
        // Terms reuse the disclaimer layout, with its agree button hidden.
        assertEquals(View.GONE, device.top().findViewById(com.talvaria.android.app.R.id.fragment_disclaimer_agree).getVisibility());

        // Started on its own, the disclaimer finishes with RESULT_OK once agree is clicked.
        ActivityController<ActivityDisclaimer> disclaimer = Robolectric.buildActivity(ActivityDisclaimer.class).setup();
        disclaimer.get().findViewById(com.talvaria.android.app.R.id.fragment_disclaimer_agree).performClick();
        assertTrue(disclaimer.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(disclaimer.get()).getResultCode());
    }

    @Test
    public void advancedSettingsReadAndWriteTheSettings() {
        logIn();
        shadowOf(adapter).setEnabled(true);
        PreferenceActivity prefs = device.launch(new Intent(device.app, SettingsActivity.class));
        assertTrue(prefs.findPreference("setting_version").getSummary().toString().startsWith("RAA"));

        // Autostart must be on before the Bluetooth option is clicked.
        click(prefs, prefs.findPreference("setting_autostart_use_autostart"));
        assertTrue(SettingsUtils.isUseAutostart(device.app));
        click(prefs, prefs.findPreference("setting_autostart_use_bluetooth"));
        assertTrue(SettingsUtils.isUseBluetooth(device.app));
        ListPreference car = (ListPreference) prefs.findPreference("setting_autostart_device");
        assertTrue(car.isEnabled());
        // The first entry value belongs to the only bonded device, so the stored address is CAR
        // and the summary shows its name.
        car.setValue(car.getEntryValues()[0].toString());
        device.run();
        assertEquals(CAR, SettingsUtils.getAutostartDevice(device.app));
        assertEquals("My Car", car.getSummary());

        // Autostart off clears the options that hang on it.
        click(prefs, prefs.findPreference("setting_autostart_use_autostart"));
        assertFalse(SettingsUtils.isUseAutostart(device.app) || SettingsUtils.isUseBluetooth(device.app));

        click(prefs, prefs.findPreference("setting_general_send_logs"));
        // The chooser on top wraps the mail intent in EXTRA_INTENT.
        Intent mail = (Intent) device.top().getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        click(prefs, prefs.findPreference("setting_general_delete_logs"));
        // Deleting the logs must show at least one toast.
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    /** A user logged in on an earlier run starts the app: the main screen is on top. */
    private void logIn() {
        device.loggedIn("ann", "token-ann", "guid-ann");
        device.launch(new Intent(device.app, ActivityLauncher.class));
        assertTrue(device.await(() -> device.top() instanceof ActivityMain));
    }

    /** The process ends: its activities go and its in-memory state is forgotten. */
    private void restart() {
        // Finishes every activity and runs their teardown, then empties the list and calls
        // Device.reset.
        for (Activity a : device.activities) a.finish();
        device.run();
        device.activities.clear();
        Device.reset();
    }

    /** A screen of the system (another app) that answers this action. */
    private void systemScreen(String action) {
        // A generic Activity under the "android" package, with CATEGORY_DEFAULT so startActivity
        // can resolve the action; any exception from registering the filter is rethrown unchecked
        // and fails setUp.
        ComponentName c = new ComponentName("android", Activity.class.getName());
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(device.app.getPackageManager()).addActivityIfNotPresent(c);
        try {
            shadowOf(device.app.getPackageManager()).addIntentFilterForActivity(c, f);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void click(PreferenceActivity a, Preference p) {
        ListView list = a.getListView();
        // Compares by identity with the given Preference; a match is clicked through the list with
        // a null view, and a preference that isn't listed is never clicked. device.run then
        // processes the effects.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == p) list.performItemClick(null, i, 0);
        }
        device.run();
    }

    private Activity shown(Class<? extends Activity> type) {
        // Returns the first matching activity Device has recorded and fails the test if there is
        // none.
        for (Activity a : device.activities) if (type.isInstance(a)) return a;
        throw new AssertionError(type + " not shown");
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and the same holds for
     * checked with CheckBox.
     */
    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private boolean checked(String id) {
        return ((CheckBox) device.find(id)).isChecked();
    }
}
