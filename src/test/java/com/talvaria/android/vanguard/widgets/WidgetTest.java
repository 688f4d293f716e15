/*
 * Checks that the start/stop widget toggles journey recording and that its label follows.
 * Robolectric's AppWidgetManager does not forward provider-wide updates, so setUp swaps in a proxy
 * service that copies each provider update onto that provider's widgets. click() taps the widget
 * layout and runs the queued work, and text() then reads the label back from the current view.
 */
package com.talvaria.android.vanguard.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.internal.appwidget.IAppWidgetService;
import com.talvaria.android.vanguard.IdRes;
import com.talvaria.android.vanguard.LayoutRes;
import com.talvaria.android.vanguard.journeys.ServiceRecordJourney;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.HostRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import host.Device;

@RunWith(HostRunner.class)
public class WidgetTest {
    Device device;
    /**
     * This is the same manager instance whose mService is replaced, so createWidget and getViewFor
     * see the routed updates.
     */
    AppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        Device.server(Device.seed("stubs/server/seed.json"));
        device = new Device();
        widgets = AppWidgetManager.getInstance(device.app);
        routeProviderUpdates();
    }

    @After
    public void tearDown() {
        Device.reset();
        // A new process starts with no recording.
        ReflectionHelpers.setStaticField(ServiceRecordJourney.class, "recording", false);
    }

    @Test
    public void widgetStartsAndStopsRecordingAndShowsTheState() {
        // A fresh widget shows Start before any click.
        int id = shadowOf(widgets).createWidget(WidgetStartStop.class, LayoutRes.widget_startstop);
        assertEquals("Start", text(id));

        // Each click must both flip ServiceRecordJourney.isRecording() and reach the widget as a
        // new label.
        click(id);
        assertTrue(ServiceRecordJourney.isRecording());
        assertEquals("Stop", text(id));

        click(id);
        assertFalse(ServiceRecordJourney.isRecording());
        assertEquals("Start", text(id));
    }

    private void click(int id) {
        shadowOf(widgets).getViewFor(id).findViewById(IdRes.widget_startstop_layout).performClick();
        // Running the device after the click lets the recording service and the provider update
        // finish before the assertions.
        device.run();
    }

    private String text(int id) {
        return ((TextView) shadowOf(widgets).getViewFor(id).findViewById(IdRes.widget_startstop_tv)).getText().toString();
    }

    /** The home screen's widget service: an update for the provider reaches each of its widgets (Robolectric has none). */
    private void routeProviderUpdates() {
        // Dynamic proxy over IAppWidgetService. Every method returns null, and only
        // updateAppWidgetProvider does any work: it applies its RemoteViews to every widget id
        // registered for the given provider.
        IAppWidgetService service = (IAppWidgetService) Proxy.newProxyInstance(IAppWidgetService.class.getClassLoader(),
                new Class<?>[] {IAppWidgetService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("updateAppWidgetProvider")) {
                        ComponentName provider = (ComponentName) args[0];
                        widgets.updateAppWidget(widgets.getAppWidgetIds(provider), (RemoteViews) args[1]);
                    }
                    return null;
                });
        // Replaces the manager's private mService field by reflection, so later updates from the
        // app go through the proxy.
        ReflectionHelpers.setField(widgets, "mService", service);
    }
}
