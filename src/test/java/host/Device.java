package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.talvaria.android.vanguard.ArrayResourceIds;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.users.RegisterFullUserTask;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.FileUtils2;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.StandInServer;

/**
 * Plays the device's and the system's part around the app under Robolectric: the device state the
 * app reads, the stand-in web service, and a loop that runs the services the app starts, delivers due
 * alarms, launches the activities it starts and idles the main looper while its threads work.
 */
public class Device {
    private static StandInServer server;
    /** The activities on screen now; at a test's end the app leaves the screen, so none outlives it. */
    private static final java.util.Set<Activity> resumed = new java.util.LinkedHashSet<>();

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Activity> activities = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();
    private long clock = System.currentTimeMillis();

    /** A fresh stand-in web service (on the port of webservice_url and the fixed hosts), with this seed. */
    public static StandInServer server(JsonObject seed) throws Exception {
        if (server != null) server.stop();
        server = new StandInServer(seed).start(StandInServer.PORT, true);
        return server;
    }

    public static JsonObject seed(String file) throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Device state the app reads at start: an id, a network, a battery, storage and Play services. */
    static void prepare(Application app) {
        // Android's runtime always has a default handler that logs a crash; the app's reporter hands on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            System.err.println("CRASH in " + t.getName());
            e.printStackTrace();
        });
        resumed.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { resumed.add(a); }
            public void onActivityPaused(Activity a) { resumed.remove(a); }
            public void onActivityCreated(Activity a, android.os.Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 80);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, 0);
        app.sendStickyBroadcast(battery);
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = 9000000;
        shadowOf(app.getPackageManager()).installPackage(gms);
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        // Android creates every provider of the manifest when the process starts, before the app.
        try {
            for (android.content.pm.ProviderInfo p : app.getPackageManager().getPackageInfo(
                    app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                app.getContentResolver().acquireContentProviderClient(p.authority).close();
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public Device() {
        if (!StandInServer.HOST.equals("127.0.0.1")) {
            android.content.ContentValues url = new android.content.ContentValues();
            url.put("ap", "http://" + StandInServer.HOST + ":" + StandInServer.PORT + "/v3");
            app.getContentResolver().update(com.talvaria.android.vanguard.sqlite.ProviderSettings.settingsUpdateUri, url, null, null);
        }
    }

    /** A user who logged in on an earlier run: the row a login stores. */
    public void user(String name, String token, String guid) {
        VehicleQuote user = new VehicleQuote();
        user.setOccupation(name);
        user.setUserToken(token);
        user.setMaritalStatus(guid);
        UserProviderUtils.insertUser(app, user);
    }

    /** The same user, who also accepted the terms on that run. */
    public void loggedIn(String name, String token, String guid) {
        user(name, token, guid);
        SettingsUtils.setFirstRunPending(app, false);
    }

    /** A user who registers on the web service from this phone. */
    public void register(String name) {
        VehicleQuote user = new VehicleQuote();
        user.setOccupation(name);
        user.setTrim("secret1");
        user.setFuelType(name + "@mail.example");
        new RegisterFullUserTask(null, user).execute(app);
        run();
    }

    /** The text files in an upload zipped with the app's upload key. */
    public Map<String, String> unzip(byte[] bytes) throws Exception {
        File f = File.createTempFile("upload", ".zip");
        Files.write(f.toPath(), bytes);
        String key = FileUtils2.buildUploadKey(app, app.getResources().getIntArray(ArrayResourceIds.offset_array));
        ZipFile zip = new ZipFile(f, key.toCharArray());
        Map<String, String> entries = new TreeMap<>();
        for (FileHeader h : zip.getFileHeaders()) {
            try (InputStream in = zip.getInputStream(h)) {
                entries.put(h.getFileName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        f.delete();
        return entries;
    }

    /** Forgets the app's process-wide state between tests, as a new process would. */
    public static void reset() {
        // Timers of the old process still run in this JVM (setup's timeout, say); paused, its screens ignore them.
        for (Activity a : new ArrayList<>(resumed)) new android.app.Instrumentation().callActivityOnPause(a);
        // A test in another sandbox (another graphics mode, say) has its own Device class, and needs the port.
        if (server != null) server.stop();
        server = null;
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.talvaria.android.vanguard.sqlite.VanguardDbHelper.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.talvaria.android.vanguard.journeys.ServiceRecordJourney.class, "recording", false);
    }

    public <T extends Activity> T launch(Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent).setup();
        activities.add(c.get());
        run();
        @SuppressWarnings("unchecked") T a = (T) c.get();
        return a;
    }

    /** Runs the system until nothing has happened for a second (at most 30 s). */
    public void run() {
        long quiet = System.currentTimeMillis();
        long end = quiet + 30000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 1000) {
            if (step()) quiet = System.currentTimeMillis();
            else sleep(20);
        }
    }

    /** Runs the system until the condition holds (at most 60 s); false if it never did. */
    public boolean await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            if (!step()) sleep(20);
        }
        run();
        return true;
    }

    /** Runs the system until a view with this id is on screen. */
    public View awaitView(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        await(() -> {
            for (View root : roots()) {
                View v = root.findViewById(id);
                if (v != null && v.isShown()) return true;
            }
            return false;
        });
        return find(idName);
    }

    /** Runs the app until its background threads and the main thread have nothing left to do. */
    public void settle() {
        do {
            for (Looper l : org.robolectric.shadows.ShadowLooper.getAllLoopers()) {
                if (l != Looper.getMainLooper() && l.getThread().isAlive()) shadowOf(l).idle();
            }
        } while (step());
    }

    /** One round of the system's work; true when something happened. */
    public boolean step() {
        boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
        // The device's clock runs with real time, so delayed work comes due.
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(0, now - clock)));
        clock = now;
        ShadowApplication sa = shadowOf(app);
        Intent stopped;
        while ((stopped = sa.getNextStoppedService()) != null) {
            for (Service s : new ArrayList<>(services)) {
                if (s.getClass().getName().equals(stopped.getComponent().getClassName())) {
                    services.remove(s);
                    s.onDestroy();
                }
            }
        }
        Intent service;
        while ((service = sa.getNextStartedService()) != null) {
            busy = true;
            startService(service);
        }
        Intent next;
        while ((next = sa.getNextStartedActivity()) != null) {
            busy = true;
            if (next.getComponent() == null && app.getPackageManager().resolveActivity(next, 0) == null) {
                System.out.println("No activity on this device handles " + next);
                continue;
            }
            activities.add(Robolectric.buildActivity(activityClass(next), next).setup().get());
        }
        for (Activity a : new ArrayList<>(activities)) {
            if (a.isFinishing() || a.isDestroyed()) activities.remove(a);
        }
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() <= System.currentTimeMillis() && alarm.operation != null) {
                busy = true;
                am.cancel(alarm.operation);
                if (alarm.interval > 0) am.setRepeating(alarm.type, System.currentTimeMillis() + alarm.interval, alarm.interval, alarm.operation);
                try {
                    alarm.operation.send();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return busy;
    }

    private void startService(Intent intent) {
        for (Service s : services) {
            if (s.getClass().getName().equals(intent.getComponent().getClassName())) {
                s.onStartCommand(intent, 0, 1);
                return;
            }
        }
        try {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private Class<? extends Activity> activityClass(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c == null) c = app.getPackageManager().resolveActivity(intent, 0).activityInfo.getComponentName();
        try {
            return Class.forName(c.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The root views on screen: the top activity's window and any dialogs over it. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (View v : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow() && !covered(v)) roots.add(v);
        }
        return roots;
    }

    /** The windows of the activities under the top one (or finished), and their dialogs, are covered. */
    private boolean covered(View root) {
        Activity top = top();
        if (top == null || root == top.getWindow().getDecorView()) return false;
        if (((android.view.WindowManager.LayoutParams) root.getLayoutParams()).type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION) return true;
        Context c = root.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity && c != top;
    }

    /** Each visible view that has an id, as "id_name: text", one a line. */
    public String screen() {
        StringBuilder s = new StringBuilder();
        for (View root : roots()) describe(root, s);
        return s.toString();
    }

    private void describe(View v, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
            s.append(app.getResources().getResourceEntryName(v.getId()));
            if (v instanceof TextView) s.append(": ").append(((TextView) v).getText());
            s.append('\n');
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), s);
        }
    }

    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no view " + idName + " on screen:\n" + screen());
    }

    /** A touch: a view that takes focus in touch mode and hasn't it gets it; only a touch that takes no focus clicks. */
    public void press(String idName) {
        touch(find(idName));
    }

    private void touch(View v) {
        if (!(v.isFocusableInTouchMode() && !v.isFocused() && v.requestFocus())) v.performClick();
        run();
    }

    /** A touch on the view that shows this text: an item of a list, a dialog's button. */
    public void pick(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            ArrayList<View> found = new ArrayList<>();
            roots.get(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (!v.isShown() || !(v instanceof TextView) || !((TextView) v).getText().toString().equals(text)) continue;
                if (v.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    run();
                } else touch(v);
                return;
            }
        }
        throw new AssertionError("nothing shows " + text + " on screen:\n" + screen());
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
    }

    public void screenshot(File png) throws Exception {
        List<View> roots = roots();
        View base = roots.get(0);
        Bitmap b = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        for (View v : roots) v.draw(c);
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
