/*
 * Abstract fragment that hosts a RouteMapFragment child and draws a journey's route line, event
 * markers and start and destination markers on it. onCreateView builds a bare FrameLayout with id
 * IdRes.wMapContainer and schedules the child into it, and findMapFragment later looks the child
 * up by that same id. The drawing happens in the MapEventListener callback onMarkersReset, and
 * only when setJourney has supplied a journey beforehand. That callback also routes map taps
 * through MapClickListener to onMapTapped and registers a LayoutListener that calls showRoute once
 * layout finishes. Subclasses supply the MarkerFactory used for every marker.
 */
package app.map;

import android.support.annotation.Nullable;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.events.GpsFix;

import com.google.android.gms.maps.model.MarkerOptions;
import com.talvaria.android.vanguard.ColorIds;
import com.talvaria.android.vanguard.IdRes;
import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;
import com.talvaria.android.vanguard.dataobjects.StatisticsSummary;
import com.talvaria.android.vanguard.journeys.JourneyStore;
import com.talvaria.android.wunelliui.maps.MapEventListener;
import com.talvaria.android.wunelliui.maps.MarkerFactory;
import com.talvaria.android.wunelliui.maps.MarkerKind;
import com.talvaria.android.wunelliui.maps.RouteMapFragment;
import com.talvaria.android.wunelliui.maps.RoutePoint;
import com.talvaria.android.wunelliui.maps.SpeedPoint;
import com.talvaria.android.wunelliutilities.UnitConverter;

import java.util.ArrayList;

/**
 * Abstract base fragment that shows a journey's route on a map.
 */
public abstract class JourneyMapFragment extends Fragment implements MapEventListener {

    /**
     * Key of a boolean argument read on each onMarkersReset. When it holds true, all map gestures
     * are switched off; a missing key or a missing arguments bundle leaves them enabled.
     */
    public static final String ARG_DISABLE_MAP_GESTURES = "arg-disable-map-gestures";

    /**
     * Null until setJourney is called. onMarkersReset checks it, and the helpers it leads to
     * (addRouteMarkers, addEndpointMarkers, and showRoute via LayoutListener) read it on that
     * basis.
     */
    private JourneyDataObject journey;

    /**
     * @return The journey this fragment is linked to
     */
    public JourneyDataObject getJourney() {
        return journey;
    }

    /**
     * Sets the journey
     * @param journey The new journey
     */
    public void setJourney(JourneyDataObject journey) {
        // Setting a journey does not redraw anything; the new value is drawn on the next
        // onMarkersReset.
        this.journey = journey;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // NB: This fragment does not have a layout resource. It consists only of an empty
        // FrameLayout containing an instance of the map fragment.

        FrameLayout mapContainer = new FrameLayout(inflater.getContext());
        // The transaction below targets this fixed id, and findMapFragment later searches for the
        // child under it.
        mapContainer.setId(IdRes.wMapContainer);
        mapContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        RouteMapFragment mapFragment = new RouteMapFragment();
        // commit schedules the transaction rather than running it at once, so the child is not yet
        // in the child manager and findMapFragment can return null until it executes. replace also
        // swaps out any child already in the container when the view is recreated.
        getChildFragmentManager().beginTransaction().replace(IdRes.wMapContainer, mapFragment).commit();

        return mapContainer;
    }

    /**
     * Retrieves the map instance
     * @return The map
     */
    protected RouteMapFragment findMapFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentById(IdRes.wMapContainer);
        // Returns null when nothing is registered under the container id, or when what is
        // registered there is not a RouteMapFragment.
        if (fragment != null && fragment instanceof RouteMapFragment) return (RouteMapFragment)fragment;
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMarkersReset() {
        // With no journey or no map child, nothing happens: no tap listener is set, nothing is
        // drawn and gestures are left as they are.
        if (journey != null) {
            RouteMapFragment mapFragment = findMapFragment();
            if (mapFragment != null) {
                // A new listener is installed on every reset and replaces any listener set on the
                // map before.
                mapFragment.getMap().setOnMapClickListener(new MapClickListener(this));

                int lineWidth = getResources().getInteger(IntegerRes.map_route_width);
                // Steps run in this order: reset, route line, event markers, then start and
                // destination markers.
                mapFragment.resetMarkers();
                mapFragment.showRoute(journey.getPoints(), lineWidth, getResources().getColor(ColorIds.map_route_line));
                addRouteMarkers(mapFragment);
                addEndpointMarkers(mapFragment);

                // Once the view has been laid out, animate to the route bounds
                View view = getView();
                // getView is read here, so this callback expects the fragment's view to exist.
                // Each reset registers another listener; it removes itself after its first layout
                // pass and then animates the camera.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, view, mapFragment));

                disableGesturesIfRequested(mapFragment);
            }
        }
    }

    /**
     * MapClickListener calls this for each tap on the map; the tapped position is not passed on.
     */
    protected void onMapTapped() {
        // To be overridden in subclasses if needed
    }

    private void disableGesturesIfRequested(RouteMapFragment mapFragment) {
        if (mapFragment == null) return;
        Bundle args = getArguments();
        if (args != null) {
            // getBoolean returns false for a missing key, so only an explicit true disables
            // gestures.
            boolean disable = args.getBoolean(ARG_DISABLE_MAP_GESTURES);
            if (disable) mapFragment.getMap().getUiSettings().setAllGesturesEnabled(false);
        }
    }

    /**
     * Makes one marker for each journey event whose getCount is 1 (SPEED) or 2 (BRAKING). It then
     * hands those markers to the map together with the result of JourneyStore.filterByType(events,
     * 1).
     */
    private void addRouteMarkers(RouteMapFragment mapFragment) {
        ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
        ArrayList<StatisticsSummary> events = journey.getEvents();

        for (StatisticsSummary event : events) {
            // Average and total are converted from metres per second to miles per hour, while
            // minimum and maximum go in as the event returns them. The SpeedPoint is built even
            // for events that the switch below skips.
            SpeedPoint sp  = new SpeedPoint(event.getTimestamp(), event.getMinimum(), event.getMaximum(),
                    UnitConverter.mpsToMph(event.getAverage()), UnitConverter.mpsToMph(event.getTotal()), true);

            MarkerKind kind;
            // Example: events with counts 1, 2 and 3 give a SPEED marker, a BRAKING marker and no
            // marker, since continue moves straight to the next event.
            switch (event.getCount()) {
                case 1: kind = MarkerKind.SPEED; break;
                case 2: kind = MarkerKind.BRAKING; break;
                default: continue;
            }

            MarkerOptions options = getMarkerFactory().createMarker(getActivity(), kind, sp);
            // When the factory returns null, that event gets no marker.
            if (options != null) markerOptions.add(options);
        }

        // If no event produced a marker, setMarkersAndPoints is not called at all, so the filtered
        // events are not passed either.
        if (mapFragment != null && markerOptions.size() > 0) {
            mapFragment.setMarkersAndPoints(markerOptions, JourneyStore.filterByType(events, 1));
        }
    }

    private void addEndpointMarkers(RouteMapFragment mapFragment) {
        // An empty route gets no endpoint markers. A route with one point uses that same point for
        // both start and destination.
        if (journey.getPoints().size() > 0) {
            RoutePoint startPoint = journey.getPoints().get(0);
            RoutePoint endPoint   = journey.getPoints().get(journey.getPoints().size() - 1);

            MarkerFactory markerFactory = getMarkerFactory();
            MarkerOptions startMarker   = markerFactory.createMarker(getActivity(), MarkerKind.START, startPoint);
            MarkerOptions endMarker     = markerFactory.createMarker(getActivity(), MarkerKind.DESTINATION, endPoint);
            // Both markers are passed on as the factory returned them, without a null check.
            if (mapFragment != null) mapFragment.addInitialMarkers(startMarker, endMarker);
        }
    }

    /**
     * Calculates the route bounds, then animates or moves the camera to them
     */
    final void showRoute(RouteMapFragment map, boolean animateToBounds) {
        // With no points, the camera stays where it is. LayoutListener passes true, so after
        // layout the camera animates; false moves it without animation.
        if (journey.getPoints().size() > 0) {
            map.computeBounds(journey.getPoints());
            if (animateToBounds) map.animateToBounds();
            else                 map.moveToBounds();
        }
    }

    /**
     * Called once for each event with count 1 or 2, and once more for the endpoints when the route
     * has points, so a subclass may be asked for it several times per reset.
     */
    protected abstract MarkerFactory getMarkerFactory();

    /**
     * NB: Not implemented, but must be overridden.
     */
    @Override
    public void onPointSelected(GpsFix fix) {}

    /**
     * NB: Not implemented, but must be overridden.
     */
    @Override
    public void onSelectionCleared() {}
}
