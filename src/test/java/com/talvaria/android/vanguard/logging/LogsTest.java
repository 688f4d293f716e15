package com.talvaria.android.vanguard.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;

import com.google.gson.JsonObject;
import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.VANGUARD;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.settings.SettingsActivity;
import com.talvaria.android.wunelliutilities.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.crash.CrashController;
import app.crash.CrashReportingBuilder;
import app.lifecycle.LifecycleListener;
import app.lifecycle.LifecycleTracker;
import app.lifecycle.Logger2;
import app.settings.Condition;
import app.settings.ConditionContext;
import app.settings.CrashSettings;
import host.Device;
import host.HostRunner;
import server.StandInServer;

/** The log file, its upload and e-mail, the uncaught-exception reporter and the crash-report prompt. */
@RunWith(HostRunner.class)
public class LogsTest {
    StandInServer server;
    Device device;

    @Before
    public void setUp() throws Exception {
        server = Device.server(Device.seed("stubs/server/seed.json"));
        device = new Device();
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void setupLogsToFileAndTheDailyAlarmUploadsTheLog() throws Exception {
        launch();
        // The log's content is the failure message.
        assertTrue(log(), log().contains("|Setup|First run of set-up"));

        signIn();
        fireTheDailyAlarm();
        device.await(() -> !log().contains("First run of set-up"));
        JsonObject upload = server.uploads.get(0);
        // "5" marks a log upload; journeys use "1".
        assertEquals("5", upload.get("ft").getAsString());
        assertEquals("token-1", upload.get("usertoken").getAsString());
        // The name starts with the log name, the device id and an underscore.
        assertTrue(upload.get("fn").getAsString().startsWith("vanguard.log_" + DeviceStore.getDeviceId(device.app) + "_"));
        assertFalse(log().contains("First run of set-up"));
    }

    @Test
    public void theLogIsKeptWhenItsUploadFails() throws Exception {
        launch();
        signIn();
        // The server is stopped before the alarm fires, so the upload fails.
        server.stop();
        fireTheDailyAlarm();
        assertTrue(device.await(() -> log().contains("Logs failed to send")));
        // After the failure the setup line is still in the log.
        assertTrue(log().contains("First run of set-up"));
    }

    @Test
    public void advancedSettingsEmailAndDeleteTheLog() throws Exception {
        launch();
        signIn();
        SettingsActivity settings = device.launch(new Intent(device.app, SettingsActivity.class));

        click(settings, StringResourceIds.setting_general_send_logs);
        // The click starts a chooser; the e-mail Intent itself is in its EXTRA_INTENT.
        Intent chooser = shadowOf(device.app).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("help@service.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The attachment is the non-empty file behind the stream Uri.
        assertTrue(new File(((android.net.Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        click(settings, StringResourceIds.setting_general_delete_logs);
        // The delete setting removes the file and shows a toast.
        assertFalse(new File(Logger.getLogFilePath(device.app)).exists());
        assertEquals("Log deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uncaughtExceptionsAreLoggedThenPassedOn() throws Exception {
        // The app's start has already installed the reporter as the default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionReporter);
        Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> passedOn = new ArrayList<>();
        // The current handler is kept and replaced with a recorder before the crash handler is
        // installed again, so the reporter passes exceptions on to the recorder.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            VANGUARD.installCrashHandler(device.app, false);
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            thread.start();
            thread.join();
        } finally {
            // Restored even if the thread or the install fails.
            Thread.setDefaultUncaughtExceptionHandler(platform);
        }
        assertTrue(log().contains("VANGUARD Uncaught exception handler caught exception"));
        assertTrue(log().contains("java.lang.IllegalStateException: boom"));
        assertEquals("boom", passedOn.get(0).getMessage());
    }

    @Test
    public void crashReportPromptAsksOnTheCurrentActivityUntilAlwaysSend() throws Exception {
        // An enabled controller; both conditions are built around it.
        CrashController controller = new CrashReportingBuilder().setEnabled(true).build();
        Condition prompt = condition("app.crash.ActivityPromptCondition", controller);
        Condition shouldPrompt = condition("app.crash.ReportSendCondition", controller);
        ConditionContext context = new ConditionContext();
        context.settings = new CrashSettings();
        context.settings.negativeButtonEnabled = true;
        context.settings.positiveButtonEnabled = true;
        context.flags = new ConditionContext.Flags();
        context.flags.enabled = true;

        // With no activity current, the prompt answers true and shows no dialog.
        assertEquals(true, answer(prompt, context, null));
        // A listener, built by reflection around the controller's activity tracker, lets the
        // controller see which activity is current.
        new LifecycleTracker(device.app).register(ReflectionHelpers.<LifecycleListener>callConstructor(
                Class.forName("app.lifecycle.GateLifecycleListener").asSubclass(LifecycleListener.class),
                ClassParameter.from(Logger2.class, ReflectionHelpers.callInstanceMethod(controller, "getActivityTracker"))));
        // A plain activity is set up and becomes the one the prompt is shown on.
        Robolectric.buildActivity(Activity.class).setup();
        // Negative declines this once.
        assertEquals(false, answer(prompt, context, DialogInterface.BUTTON_NEGATIVE));
        // Neutral sends this once, and the send condition still asks next time.
        assertEquals(true, answer(prompt, context, DialogInterface.BUTTON_NEUTRAL));
        assertEquals(true, shouldPrompt.evaluate(context));
        // Positive means always send, after which the send condition is false.
        assertEquals(true, answer(prompt, context, DialogInterface.BUTTON_POSITIVE));
        assertEquals(false, shouldPrompt.evaluate(context));
        // After "always send", the answer is true with no dialog.
        assertEquals(true, answer(prompt, context, null));
    }

    /** Launches the app and runs it until setup shows the terms. */
    private void launch() {
        device.launch(new Intent(device.app, ActivityLauncher.class));
        device.awaitView("fragment_disclaimer_agree");
    }

    /** A logged-in user, stored as a login stores it. */
    private void signIn() {
        device.user("driver1", "token-1", "guid-1");
    }

    private static Condition condition(String name, CrashController controller) throws Exception {
        // Calls the constructor that takes one CrashController.
        return ReflectionHelpers.callConstructor(Class.forName(name).asSubclass(Condition.class),
                ClassParameter.from(CrashController.class, controller));
    }

    /** Evaluates the condition off the main thread, as the report sender does, pressing the button if a prompt shows. */
    private static Object answer(Condition condition, ConditionContext context, Integer button) throws Exception {
        // The condition blocks until its dialog is answered, so it runs on its own thread while
        // this thread idles the main looper.
        FutureTask<Object> evaluation = new FutureTask<>(() -> condition.evaluate(context));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        new Thread(evaluation).start();
        long end = System.currentTimeMillis() + 10000;
        // Polls for at most 10 000 ms, running main-looper tasks so the dialog can show, pressing
        // the button of any newly shown dialog, then sleeping 10 ms.
        while (!evaluation.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (button != null && dialog != null && dialog != before && dialog.isShowing()) {
                dialog.getButton(button).performClick();
            }
            Thread.sleep(10);
        }
        // With no button given, no new dialog may have appeared.
        if (button == null) assertTrue(ShadowAlertDialog.getLatestAlertDialog() == before);
        // Throws TimeoutException if the evaluation has not finished within 1 s.
        return evaluation.get(1, TimeUnit.SECONDS);
    }

    private static void click(SettingsActivity settings, int key) {
        Preference preference = settings.findPreference(settings.getString(key));
        // Calls the preference's click listener directly.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    /** Fires the log upload alarm that setup scheduled, as the system does a day later. */
    private void fireTheDailyAlarm() throws Exception {
        AlarmManager am = (AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE);
        // Sends every scheduled alarm whose saved Intent has the log-upload action.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            if ("com.talvaria.android.vanguard.alarm.SEND_LOGS".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send();
            }
        }
    }

    private String log() {
        File file = new File(Logger.getLogFilePath(device.app));
        try {
            // A missing file reads as "", and a failed read is rethrown unchecked.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
