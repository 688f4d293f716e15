/*
 * Tests the autostart timer slots from the UI down to the scheduler: the slot editor, the snooze
 * dialog, the timer list adapter, slot checks and the next-check alarm. A Host fragment receives
 * the dialogs' callbacks. It turns saves and deletes into AutostartScheduler calls and collects
 * validation errors and snooze hours for the assertions. Slots are read back straight from the
 * autostart-time provider as a day mask with start and end times. setUp fixes local time at 12:30
 * through AutostartTest.localTime and clears all slots.
 */
package com.talvaria.android.vanguard.autostart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvaria.android.raa.activities.ActivitySettings;
import com.talvaria.android.vanguard.sqlite.ProviderAutostartTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.HostRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.dialog.AutoStartTimerDialogFragment;
import app.dialog.AutoStartTimerListener;
import app.dialog.SnoozeDialogFragment;
import app.dialog.SnoozeListener;
import app.events.Settings2;
import host.Device;
import ui.adapters.AutoStartTimerAdapter;

@RunWith(HostRunner.class)
public class TimerTest {
    Device device;
    ActivitySettings activity;
    Host host;
    TimeZone zone = TimeZone.getDefault();

    /** A screen that opens the timer editor and the snooze dialog, as a caller of these public dialogs would. */
    public static class Host extends Fragment implements AutoStartTimerListener, SnoozeListener {
        /**
         * Context for the scheduler calls made from the callbacks.
         */
        final Context context;
        /**
         * Validation error codes, in the order the editor reports them.
         */
        final List<Integer> errors = new ArrayList<>();
        final List<Integer> snoozes = new ArrayList<>();

        public Host(Context context) {
            this.context = context;
        }

        @Override
        public void onScheduleSave(String key, Settings2 s) {
            // Turns the seven day flags into a mask in Monday-to-Sunday order; the editor test
            // shows Monday as 1, Wednesday as 4 and Friday as 16. Width and height carry the start
            // hour and minute, and margin and padding the end hour and minute. A priority of 0
            // adds a new slot; otherwise it is the id of the slot to update.
            AutostartScheduler scheduler = new AutostartScheduler();
            int days = scheduler.buildDayMask(s.isEnabled(), s.isVisible(), s.isLocked(), s.isPinned(), s.isHidden(),
                    s.isSelected(), s.isExpanded());
            if (s.getPriority() == 0)
                scheduler.addTimeSlot(context, days, s.getWidth(), s.getHeight(), s.getMargin(), s.getPadding());
            else
                scheduler.updateTimeSlot(context, s.getPriority(), days, s.getWidth(), s.getHeight(), s.getMargin(), s.getPadding());
        }

        @Override
        public void onScheduleDelete(String key, Settings2 s) {
            // Deletes the slot whose id is held in priority.
            new AutostartScheduler().deleteTimeSlot(context, s.getPriority());
        }

        @Override
        public void onValidationError(String key, int errorCode) {
            errors.add(errorCode);
        }

        @Override
        public void onSnooze(String title, int hours) {
            snoozes.add(hours);
        }
    }

    @Before
    public void setUp() throws Exception {
        Device.server(Device.seed("stubs/server/seed.json"));
        device = new Device();
        // Fixing local time at 12:30 keeps slot checks and next-check times independent of when
        // the test runs.
        AutostartTest.localTime(12, 30);
        device.user("driver1", "driver1", null);
        activity = device.launch(new Intent(device.app, ActivitySettings.class));
        // Removes every slot, so each test starts with none.
        device.app.getContentResolver().delete(ProviderAutostartTime.deleteUri, null, null);
        host = new Host(device.app);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Device.reset();
    }

    @Test
    public void editorAddsEditsAndDeletesWeeklySlots() {
        // An empty Settings2 has priority 0, so saving adds a new slot.
        openEditor(new Settings2());
        device.press("dialog_timer_start_layout");
        pickTime(9, 30);
        device.press("dialog_timer_end_layout");
        pickTime(17, 15);
        // Labels follow the device's time format, so the expected text is built with that same
        // format.
        assertEquals(label(9, 30), ((TextView) device.find("dialog_timer_startime")).getText().toString());
        assertEquals(label(17, 15), ((TextView) device.find("dialog_timer_endtime")).getText().toString());
        device.press("dialog_timer_monday");
        device.press("dialog_timer_wednesday");
        device.press("dialog_timer_save");
        // Monday (1) plus Wednesday (4) gives mask 5, and times are stored as hhmm.
        assertEquals(Arrays.asList("5 0930 1715"), slots());

        // Reopens the stored slot with its id as priority, times 09:30 to 17:15, and the Monday
        // and Wednesday flags set.
        Settings2 slot = new Settings2();
        slot.setPriority(slotId());
        slot.setWidth(9);
        slot.setHeight(30);
        slot.setMargin(17);
        slot.setPadding(15);
        slot.setEnabled(true);
        slot.setLocked(true);
        openEditor(slot);
        // Day presses toggle, so Wednesday goes off and Friday comes on: 1 + 16 = 17. The end time
        // moves to 18:00, and save updates the same row.
        device.press("dialog_timer_wednesday");
        device.press("dialog_timer_friday");
        device.press("dialog_timer_end_layout");
        pickTime(18, 0);
        device.press("dialog_timer_save");
        assertEquals(Arrays.asList("17 0930 1800"), slots());

        // slotId reads the first row, which is the only one here.
        slot.setPriority(slotId());
        openEditor(slot);
        device.press("dialog_timer_delete");
        assertEquals(new ArrayList<String>(), slots());
    }

    @Test
    public void invalidScheduleReportsErrorsAndKeepsEditorOpen() {
        Settings2 slot = new Settings2();
        // Start 10:00 is after end 9:00, and no day is chosen. Both errors are reported, no-days
        // first, the editor stays open and nothing is saved.
        slot.setWidth(10);
        slot.setMargin(9);
        openEditor(slot);
        device.press("dialog_timer_save");
        assertEquals(Arrays.asList(AutoStartTimerDialogFragment.ERROR_NO_DAYS, AutoStartTimerDialogFragment.ERROR_INVALID_RANGE), host.errors);
        assertTrue(device.find("dialog_timer_save").isShown());
        assertEquals(new ArrayList<String>(), slots());
    }

    @Test
    public void slotsGateAutostartByDayAndTimeAndSetTheNextCheck() {
        AutostartScheduler scheduler = new AutostartScheduler();
        int today = scheduler.dateFromDayOfWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)).getMask();
        scheduler.addTimeSlot(device.app, today, 12, 0, 12, 30);          // ended at 12:30 (end is exclusive)
        scheduler.addTimeSlot(device.app, 127 - today, 12, 0, 13, 0);    // every other day
        // At 12:30 neither slot applies: today's ended at 12:30, and the other one covers every
        // day except today.
        assertFalse(scheduler.isAutostartActive(device.app));
        scheduler.addTimeSlot(device.app, today, 12, 30, 13, 0);          // starts now (start is inclusive)
        assertTrue(scheduler.isAutostartActive(device.app));

        // The next check is the nearest slot edge ahead; a slot over for today comes again next week.
        device.app.getContentResolver().delete(ProviderAutostartTime.deleteUri, null, null);
        // Today's 01:00 to 02:00 slot is already over, so the nearest edge is the same slot next
        // week, 7 days ahead at 01:00.
        scheduler.addTimeSlot(device.app, today, 1, 0, 2, 0);
        scheduler.scheduleAutostartAlarm(device.app);
        assertEquals(at(7, 1, 0), alarmAt());
        // A slot on every other day starts tomorrow at 12:00, which is nearer than next week, so
        // the alarm moves there.
        scheduler.addTimeSlot(device.app, 127 - today, 12, 0, 13, 0);
        scheduler.scheduleAutostartAlarm(device.app);
        assertEquals(at(1, 12, 0), alarmAt());
    }

    @Test
    public void snoozeDialogReportsTheChosenHours() {
        SnoozeDialogFragment.newInstanceWithParent("Autostart", host).show(activity.getSupportFragmentManager(), "snooze");
        device.run();
        // Starting from 0 hours, plus, plus, minus, plus leaves 2.
        device.press("dialog_snooze_plus");
        device.press("dialog_snooze_plus");
        device.press("dialog_snooze_minus");
        device.press("dialog_snooze_plus");
        device.press("dialog_snooze_ok");
        // Idling the main looper for two seconds lets the dialog's delayed work run before the
        // reported hours are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        device.run();
        assertEquals(Arrays.asList(2), host.snoozes);

        // A dialog whose layout is tagged closes at once, and still answers.
        SnoozeDialogFragment.newInstanceWithParent("Autostart", host).show(activity.getSupportFragmentManager(), "snooze");
        device.run();
        // With the layout tagged "static", the answer arrives without idling. One plus gives 1,
        // which is appended after the earlier 2.
        device.find("dialog_snooze_faded_layout").setTag("static");
        device.press("dialog_snooze_plus");
        device.press("dialog_snooze_ok");
        assertEquals(Arrays.asList(2, 1), host.snoozes);
    }

    @Test
    public void timerListSummarisesWeekdaysAndWeekend() {
        // Five flags set, Monday to Friday, are summarised as weekdays. The last two flags,
        // Saturday and Sunday, are summarised as the weekend.
        Settings2 weekdays = new Settings2();
        weekdays.setEnabled(true);
        weekdays.setVisible(true);
        weekdays.setLocked(true);
        weekdays.setPinned(true);
        weekdays.setHidden(true);
        Settings2 weekend = new Settings2();
        weekend.setSelected(true);
        weekend.setExpanded(true);
        Settings2 monday = new Settings2();
        monday.setEnabled(true);
        AutoStartTimerAdapter adapter = new AutoStartTimerAdapter(activity, 0,
                new ArrayList<>(Arrays.asList(weekdays, weekend, monday)));
        // Each row is built without a view to reuse, inside a plain FrameLayout parent.
        FrameLayout parent = new FrameLayout(activity);
        assertEquals(activity.getString(app.resources.ResourceIds.autostart_timer_weekdays), summary(adapter.getView(0, null, parent)));
        assertEquals(activity.getString(app.resources.ResourceIds.autostart_timer_weekend), summary(adapter.getView(1, null, parent)));
        View row = adapter.getView(2, null, parent);
        // A single day gets no summary: the per-day row shows, with only Monday selected.
        assertEquals(View.VISIBLE, row.findViewById(app.resources.ResId.item_timer_days).getVisibility());
        assertTrue(row.findViewById(app.resources.ResId.item_timer_monday).isSelected());
        assertFalse(row.findViewById(app.resources.ResId.item_timer_tuesday).isSelected());
    }

    private String summary(View row) {
        // A summarised row hides its per-day row, and this returns the summary text.
        assertEquals(View.GONE, row.findViewById(app.resources.ResId.item_timer_days).getVisibility());
        return ((TextView) row.findViewById(app.resources.ResId.item_timer_days_summary)).getText().toString();
    }

    private void openEditor(Settings2 schedule) {
        // Shows the editor with host as its listener, then runs pending work so the dialog is on
        // screen.
        AutoStartTimerDialogFragment.newInstanceWithParent("timer", host, schedule).show(activity.getSupportFragmentManager(), "timer");
        device.run();
    }

    private void pickTime(int hour, int minute) {
        // The latest dialog is the time picker that the pressed field opened, and its positive
        // button commits the time.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.run();
    }

    private String label(int hour, int minute) {
        // Uses today's date at the given hour and minute, formatted by the device's time format.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return android.text.format.DateFormat.getTimeFormat(activity).format(c.getTime());
    }

    private List<String> slots() {
        List<String> rows = new ArrayList<>();
        // Columns b, c and d hold the day mask and the start and end times, read as in "5 0930
        // 1715".
        Cursor c = device.app.getContentResolver().query(ProviderAutostartTime.autostartUri, new String[] { "b", "c", "d" }, null, null, null);
        while (c.moveToNext()) rows.add(c.getInt(0) + " " + c.getString(1) + " " + c.getString(2));
        c.close();
        return rows;
    }

    private int slotId() {
        // Returns the id of the first slot row. It relies on at least one row existing.
        Cursor c = device.app.getContentResolver().query(ProviderAutostartTime.autostartUri, new String[] { "_id" }, null, null, null);
        c.moveToFirst();
        int id = c.getInt(0);
        c.close();
        return id;
    }

    /** Seconds since the epoch of hour:minute local time, days from today. */
    private static long at(int days, int hour, int minute) {
        // Calendar keeps the current milliseconds, so this returns whole seconds, the same unit
        // alarmAt gives.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private long alarmAt() {
        AlarmManager am = (AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            // Picks the alarm with request code 424242, through which scheduleAutostartAlarm is
            // checked. Throws when no such alarm is scheduled.
            if (shadowOf(alarm.operation).getRequestCode() == 424242)
                return alarm.getTriggerAtMs() / 1000;
        }
        throw new AssertionError("no autostart alarm");
    }
}
