/*
 * Checks that a recorded journey appears on the map screen, by hosting a JourneyMapFragment
 * subclass in the signed-in main activity. On activity creation the subclass loads the journey
 * named in its arguments through JourneyLoader, receives it back as the listener, sets it and
 * resets the markers. Its MarkerFactory builds and draws each marker's view and records the
 * MarkerOptions by kind, so the test can compare marker positions with the drawn polylines. The
 * test then fires the map's own marker and map click listeners directly and reads the selection
 * and tap counters the subclass keeps.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import app.events.GpsFix;
import app.loaders.JourneyListener;
import app.loaders.JourneyLoader;
import app.loaders.JourneyLoaderTest;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.talvaria.android.app.R;
import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;
import com.talvaria.android.wunelliui.maps.MarkerFactory;
import com.talvaria.android.wunelliui.maps.MarkerKind;
import com.talvaria.android.wunelliui.maps.RoutePoint;
import com.talvaria.android.wunelliui.maps.SpeedPoint;
import com.talvaria.android.wunelliui.maps.WMapBrakingMarker;
import com.talvaria.android.wunelliui.maps.WMapRouteMarker;
import com.talvaria.android.wunelliui.maps.WMapSpeedMarker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import host.Device;
import host.HostRunner;
import server.StandInServer;

/** A screen that shows a recorded journey on the map, written as JourneyMapFragment asks. */
@RunWith(HostRunner.class)
public class JourneyMapTest {
    /**
     * Built fresh for each test in setUp from JourneyLoaderTest's seed data; tearDown resets the
     * shared Device state.
     */
    StandInServer server;
    Device device;

    /** Loads its journey when created and draws it; its factory makes marker icons from the marker views. */
    public static class JourneyMap extends JourneyMapFragment implements JourneyListener {
        /**
         * Last options made for each marker kind; an EnumMap holds one entry per kind, so a second
         * marker of the same kind would replace the first.
         */
        final Map<MarkerKind, MarkerOptions> made = new EnumMap<>(MarkerKind.class);
        /**
         * Stays null until onPointSelected runs, which lets the test tell a braking click (no
         * selection) from a speed click.
         */
        GpsFix selected;
        /**
         * Counters that only ever go up, so the test can check that each callback ran exactly
         * once.
         */
        int cleared, taps;

        /**
         * getMarkerFactory returns this one instance; each create method builds the view for its
         * kind, sets it up and hands it to marker().
         */
        final MarkerFactory factory = new MarkerFactory() {
            @Override
            protected MarkerOptions createStartMarker(Context context, RoutePoint location) {
                WMapRouteMarker icon = new WMapRouteMarker(context);
                icon.setType(1);
                return marker(MarkerKind.START, icon, location);
            }

            @Override
            protected MarkerOptions createDestinationMarker(Context context, RoutePoint location) {
                WMapRouteMarker icon = new WMapRouteMarker(context);
                icon.setType(2);
                return marker(MarkerKind.DESTINATION, icon, location);
            }

            @Override
            protected MarkerOptions createSpeedMarker(Context context, SpeedPoint location) {
                WMapSpeedMarker icon = new WMapSpeedMarker(context);
                icon.setLimit(40);
                return marker(MarkerKind.SPEED, icon, location);
            }

            @Override
            protected MarkerOptions createBrakingMarker(Context context, SpeedPoint location) {
                return marker(MarkerKind.BRAKING, new WMapBrakingMarker(context), location);
            }
        };

        /**
         * Measuring with two UNSPECIFIED specs lets the view take the size it wants; the bitmap is
         * at least 1x1 because Bitmap.createBitmap rejects a zero width or height. The bitmap is
         * not kept and the options carry only the position, so the drawing runs the view's
         * measure, layout and draw code while the map gets a plain marker.
         */
        MarkerOptions marker(MarkerKind kind, View icon, RoutePoint location) {
            icon.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            icon.layout(0, 0, icon.getMeasuredWidth(), icon.getMeasuredHeight());
            icon.draw(new Canvas(Bitmap.createBitmap(Math.max(1, icon.getMeasuredWidth()), Math.max(1, icon.getMeasuredHeight()), Bitmap.Config.ARGB_8888)));
            MarkerOptions options = new MarkerOptions().position(location.getLocation());
            made.put(kind, options);
            return options;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The journey id comes from the "journey" argument, so setArguments must run before
            // the fragment is attached; passing this as the listener routes the result to
            // onJourneyLoaded.
            new JourneyLoader(getActivity(), this).load(getArguments().getLong("journey"), true, false, true, false);
        }

        @Override
        public void onJourneyLoaded(JourneyDataObject result) {
            // setJourney runs before onMarkersReset, so the reset works from the journey that has
            // just loaded.
            setJourney(result);
            onMarkersReset();
        }

        @Override
        protected MarkerFactory getMarkerFactory() {
            return factory;
        }

        @Override
        public void onPointSelected(GpsFix fix) {
            selected = fix;
        }

        @Override
        public void onSelectionCleared() {
            cleared++;
        }

        @Override
        protected void onMapTapped() {
            taps++;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts from the same seeded server and a new Device.
        server = Device.server(JourneyLoaderTest.seed());
        device = new Device();
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    /**
     * Matches on exact LatLng equality; if several markers share a position, the first one in
     * getMarkers wins, and none at all fails the test.
     */
    static Marker at(GoogleMap map, MarkerOptions options) {
        for (Marker m : map.getMarkers()) if (m.getPosition().equals(options.getPosition())) return m;
        throw new AssertionError("no marker at " + options.getPosition());
    }

    @Test
    public void aRecordedJourneyIsDrawnAndItsSpeedingMarkerSelectsItsPoint() {
        // signIn returns the main activity that hosts the fragment; the journey is recorded and
        // pushed with START as its key.
        FragmentActivity main = JourneyLoaderTest.signIn(device, server);
        JourneyLoaderTest.record(device, JourneyLoaderTest.START, "");
        JourneyLoaderTest.push(device, JourneyLoaderTest.START);

        JourneyMap screen = new JourneyMap();
        Bundle args = new Bundle();
        args.putLong("journey", JourneyLoaderTest.START);
        args.putBoolean(JourneyMapFragment.ARG_DISABLE_MAP_GESTURES, true);
        screen.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_fragment_container, screen).commit();
        // Waits until the journey is set, the map fragment and map exist, and four markers are on
        // the map, one for each kind the factory makes.
        assertTrue(device.await(() -> screen.getJourney() != null && screen.findMapFragment() != null && screen.findMapFragment().getMap() != null
                && screen.findMapFragment().getMap().getMarkers().size() == 4));
        GoogleMap map = screen.findMapFragment().getMap();

        // The gap in the signal splits the route in two lines of ten fixes each.
        List<Polyline> lines = map.getPolylines();
        assertEquals(2, lines.size());
        assertEquals(10, lines.get(0).getPoints().size());
        // The first point of the first line sits at latitude -27.4700 to within 1e-5.
        assertEquals(-27.4700, lines.get(0).getPoints().get(0).latitude, 1e-5);
        assertEquals(153.0219, lines.get(1).getPoints().get(9).longitude, 1e-5);
        // The start marker sits on the first point of the first line, and the destination on point
        // 9, the last of the second line.
        assertEquals(lines.get(0).getPoints().get(0), screen.made.get(MarkerKind.START).getPosition());
        assertEquals(lines.get(1).getPoints().get(9), screen.made.get(MarkerKind.DESTINATION).getPosition());
        // Speed and braking markers must sit exactly on the seeded coordinates.
        assertEquals(new LatLng(JourneyLoaderTest.SPEED_LAT, JourneyLoaderTest.SPEED_LON), screen.made.get(MarkerKind.SPEED).getPosition());
        assertEquals(new LatLng(JourneyLoaderTest.BRAKE_LAT, JourneyLoaderTest.BRAKE_LON), screen.made.get(MarkerKind.BRAKING).getPosition());
        assertFalse(map.getUiSettings().isAllGesturesEnabled());

        // Only speeding points can be selected; a braking marker clears the selection.
        map.getOnMarkerClickListener().onMarkerClick(at(map, screen.made.get(MarkerKind.BRAKING)));
        assertNull(screen.selected);
        assertEquals(1, screen.cleared);
        // A delta of 0 requires the selected point's coordinates to equal the seeded speeding
        // point exactly.
        map.getOnMarkerClickListener().onMarkerClick(at(map, screen.made.get(MarkerKind.SPEED)));
        assertEquals(JourneyLoaderTest.SPEED_LAT, screen.selected.getLatitude(), 0);
        assertEquals(JourneyLoaderTest.SPEED_LON, screen.selected.getLongitude(), 0);
        assertEquals(JourneyLoaderTest.START + 120000, screen.selected.getTimestamp());

        // Any map point counts as a tap, so one click brings taps from 0 to 1.
        map.getOnMapClickListener().onMapClick(new LatLng(-27.0, 153.0));
        assertEquals(1, screen.taps);
    }
}
