/*
 * Map fragment that draws a route as polylines, fits the camera to the route's bounding box,
 * places markers and reports marker selection to its host. showRoute or computeBounds stores the
 * bounds that zoomToBounds, animateToBounds and moveToBounds later use, so one of them must run
 * first. When the map or its camera is not ready, work is retried through Handler posts of
 * MapSetupTask, CameraBoundsTask or ZoomRetryTask. The host, which is the parent fragment if there
 * is one and otherwise the activity, must implement MapEventListener.
 */
package com.talvaria.android.wunelliui.maps;

import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.talvaria.android.wunelliutilities.LocationUtils;
import com.talvaria.android.wunelliutilities.Logger;

import app.events.GpsFix;

import java.util.ArrayList;
import java.util.List;

public class RouteMapFragment extends SupportMapFragment
        implements GoogleMap.OnMarkerClickListener {

    public static final String SPEED_REPORT_TAG = "tag_confirmdialog_speed_report";
    /**
     * Each use multiplies this by the display density and rounds, so density 2.0 gives 130 px of
     * padding.
     */
    public static final int BOUNDS_PADDING_DP = 65;
    /**
     * Holds the last value applied by setAllGesturesEnabled2.
     */
    private boolean allGesturesEnabled;

    /**
     * The fitted area shared by the camera methods; only showRoute and computeBounds write it, and
     * it stays null until one of them runs.
     */
    private LatLngBounds bounds;
    /**
     * Holds pending camera retries; removeCallbacksAndMessages(null) drops every pending post on
     * it, so at most the latest retry runs.
     */
    private Handler handler;
    /**
     * Created once per fragment and reused for every bounds-fitting retry post.
     */
    private Runnable fitBoundsTask = new CameraBoundsTask(this);
    /**
     * Holds the markers added by setMarkers, so the next setMarkers call can remove them; markers
     * from addInitialMarkers are not kept here.
     */
    private ArrayList<Marker> markers;
    /**
     * Guards addInitialMarkers so that start and end markers are added once, until resetMarkers
     * clears the flag.
     */
    private boolean markersAdded = false;
    /**
     * The fixes that marker clicks are matched against by exact coordinates; set by
     * setMarkersAndPoints.
     */
    ArrayList<GpsFix> points;
    /**
     * The selected fix and its marker are set together by onMarkerClick and cleared together by
     * clearSelection.
     */
    GpsFix selectedPoint = null;
    Marker selectedMarker = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list must exist before setMarkers runs, because setMarkers calls clear on it without
        // a null check.
        markers = new ArrayList<Marker>();

        // If the map is already available, set it up straight away;
        // otherwise try again a little later
        if (getMap() != null) {
            setupMap();
        } else {
            // MapSetupTask runs once after 1500 ms; if the map is still null then, setup is not
            // attempted again.
            new Handler().postDelayed(new MapSetupTask(this), 1500);
        }
    }

    public void setAllGesturesEnabled2(boolean isEnabled) {
        if (getMap() != null) {
            // The flag is stored only when the map exists, so calls made earlier have no effect.
            allGesturesEnabled = isEnabled;
            getMap().getUiSettings().setAllGesturesEnabled(allGesturesEnabled);
        }
    }

    /**
     * Called once the map exists, from onActivityCreated or MapSetupTask. It notifies the host
     * through onMarkersReset, and a host that does not implement MapEventListener causes a
     * ClassCastException.
     */
    final void setupMap(){
        getMap().getUiSettings().setZoomControlsEnabled(false);
        // Sends marker taps to onMarkerClick for selection handling.
        getMap().setOnMarkerClickListener(this);

        // The fragment being used here might have a different parent fragment
        if (getParentFragment() != null) {
            ((MapEventListener) getParentFragment()).onMarkersReset();
        } else if (getActivity() != null) {
            ((MapEventListener) getActivity()).onMarkersReset();
        }
    }

    /**
     * Null options are skipped. markersAdded is set even when both are null, so later calls return
     * early until resetMarkers runs.
     */
    public void addInitialMarkers(MarkerOptions startMarker, MarkerOptions endMarker){
        // We need all this stuff...
        if ((getView() == null) || (getMap() == null) || markersAdded) {
            return;
        }

        if (startMarker != null) {
            getMap().addMarker(startMarker);
        }

        if (endMarker != null) {
            getMap().addMarker(endMarker);
        }

        markersAdded = true;
    }

    /**
     * Draws the route and stores its bounds but does not move the camera; that is left to
     * zoomToBounds, animateToBounds or moveToBounds.
     */
    public void showRoute(ArrayList<RoutePoint> routePoints, int routeWidth, int routeColor) {
        // We need all this stuff...
        if ((getView() == null) || (getMap() == null) || routePoints == null) {
            return;
        }

        // Clear any previous overlays
        getMap().clear();

        // If we're empty, then stop
        if (routePoints.isEmpty()) {
            // An empty route still clears the map, and bounds keeps its earlier value.
            return;
        }

        // Iterate over all the points we have
        getMap().getUiSettings().setZoomControlsEnabled(false);
        // Draws the polylines and returns the bounding box of every point, including isolated
        // points that start no line.
        bounds = buildRouteBounds(routePoints, routeWidth, routeColor);

        try {
            // Clear any existing animateCamera() callbacks
            if (handler != null) {
                // Drops any pending fitBoundsTask or ZoomRetryTask posts, so a stale retry cannot
                // move the camera.
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        } catch (IllegalStateException e) {
            // If an IllegalStateException is caught, pending posts are dropped or a Handler is
            // created, and fitBoundsTask is posted to call animateToBounds after 1000 ms.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            } else {
                handler = new Handler();
            }

            // Retry fitting the camera to the bounds later
            handler.postDelayed(fitBoundsTask, 1000);
        }
    }

    public void zoomToLocation(LatLng location, int precision) {
        if ((getMap() == null) || (location == null)) {
            return;
        }

        // The zoom level is fixed at 13 and the animation lasts 500 ms.
        getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(location, 13), 500, null);
    }

    public void zoomToBounds(int width, int height, int mapHeight) {
        if ((getMap() == null) || (bounds == null)) {
            return;
        }

        Logger.logVerbose(getActivity(), this.getClass().getSimpleName(), "Zooming map, " + width + "," + height + "," + mapHeight);
        try {
            // Jumping first to zoom 2 at the northeast corner gives the animation that follows a
            // wide starting view.
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.northeast, 2));

            // The animation happens this way:
            // 1.) Animate the camera to a location on the map.
            // 2.) Scroll it down a bit.
            int density = Math.round(BOUNDS_PADDING_DP * getResources().getDisplayMetrics().density);
            // Fits bounds into a width-by-height pixel area with the padding over 1500 ms;
            // ScrollOnFinishCallback then scrolls the camera by mapHeight / 3. The variable named
            // density holds the padding in pixels.
            getMap().animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, width, height, density),
                    1500,
                    new ScrollOnFinishCallback(this, mapHeight));
        } catch (IllegalStateException e) {
            // Retries in 1000 ms with the same three arguments; pending posts are dropped first,
            // so repeated failures keep only one retry queued.
            Logger.logWarn(getActivity(), this.getClass().getSimpleName(), "Map is not ready, re-animating in 1000ms - " + e.getMessage());

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            } else {
                handler = new Handler();
            }

            // Retry the zoom later
            handler.postDelayed(new ZoomRetryTask(this, width, height, mapHeight), 1000);
        }
    }

    /**
     * Fits bounds to the map view's own size with the density-scaled padding over 1000 ms;
     * fitBoundsTask calls this method.
     */
    public void animateToBounds() {
        if ((getMap() == null) || (bounds == null)) {
            return;
        }

        getMap().animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        Math.round(BOUNDS_PADDING_DP * getResources().getDisplayMetrics().density)),
                1000,
                null);
    }

    /**
     * Applies the same fit as animateToBounds, but immediately and without animation.
     */
    public void moveToBounds() {
        if ((getMap() == null) || (bounds == null)) {
            return;
        }

        getMap().moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        Math.round(BOUNDS_PADDING_DP * getResources().getDisplayMetrics().density)));
    }

    /**
     * Runs the same min/max scan as LatLngBoundsBuilder and replaces bounds without drawing
     * anything or moving the camera. For example, points (1,5) and (3,2) give southwest (1,2) and
     * northeast (3,5).
     */
    public void computeBounds(List<RoutePoint> points) {
        double minLat = 999;
        double maxLat = -999;
        double minLon = 999;
        double maxLon = -999;
        for (int i = 0; i < points.size(); i++) {
            LatLng curPoint = points.get(i).getLocation();
            if (curPoint.latitude < minLat) {
                minLat = curPoint.latitude;
            }

            if (curPoint.latitude > maxLat) {
                maxLat = curPoint.latitude;
            }

            if (curPoint.longitude < minLon) {
                minLon = curPoint.longitude;
            }

            if (curPoint.longitude > maxLon) {
                maxLon = curPoint.longitude;
            }
        }

        bounds = new LatLngBounds(
                new LatLng(minLat, minLon),
                new LatLng(maxLat, maxLon));
    }

    /**
     * Replaces the previous setMarkers batch: old markers are removed from the map, then each
     * option is added and its Marker is kept for the next call. A null or empty list leaves no
     * markers in the list.
     */
    public void setMarkers(ArrayList<MarkerOptions> markerOptionsList) {
        if (getMap() == null) {
            return;
        }

        if (markers != null && markers.size() > 0) {
            for (Marker marker : markers) {
                marker.remove();
            }
        }
        markers.clear();

        if (markerOptionsList == null || markerOptionsList.size() <= 0) {
            return;
        }

        Marker marker;
        for (MarkerOptions options : markerOptionsList) {
            marker = getMap().addMarker(options);
            markers.add(marker);
        }
    }

    public void setMarkersAndPoints(ArrayList<MarkerOptions> markerOptionsList, ArrayList<GpsFix> pointsList) {
        // Points are stored before the markers are added, so a click on a new marker can be
        // matched.
        points = pointsList;
        setMarkers(markerOptionsList);
    }

    /**
     * The values 1, 2 and 4 select the normal, satellite and hybrid types, and any other value
     * leaves the type unchanged; getMap is not null-checked here.
     */
    public void setMapType2(int type) {
        switch (type) {
            case 1:
                getMap().setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 2:
                getMap().setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case 4:
                getMap().setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            default:
                break;
        }
    }

    /**
     * Splits the route into polylines wherever consecutive points are more than 50 apart as
     * measured by LocationUtils.haversineDistance, and collects the bounds of all points.
     */
    private LatLngBounds buildRouteBounds(List<RoutePoint> route, int width, int color) {
        LatLngBoundsBuilder boundsBuilder = new LatLngBoundsBuilder(this);

        // Line segments
        List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
        PolylineOptions options = null;

        // The first point, so we can measure distance
        RoutePoint lastPoint = null;
        double distance = 0;

        LatLng curLatLon;
        LatLng lastLatLon;
        for (int i = 0; i < route.size(); i++) {
            RoutePoint curPoint = route.get(i);

            // Expand the bounding rectangle
            curLatLon = curPoint.getLocation();
            boundsBuilder.include(curLatLon);

            if (lastPoint == null) {
                lastPoint = curPoint;
            } else {
                // Draw a line from the current point to the last known point
                lastLatLon = lastPoint.getLocation();
                distance = LocationUtils.haversineDistance(curLatLon.latitude, curLatLon.longitude, lastLatLon.latitude, lastLatLon.longitude);
                // Example: A and B close, C far from B, and D close to C give the lines A-B and
                // C-D with no segment B-C. A point far from both neighbours draws no line but
                // still widens the bounds.
                if (distance > 50) {
                    // The break in the line..Start a new line object
                    options = null;
                    lastPoint = curPoint;
                } else {
                    if (options == null) {
                        // A new line starts at the previous point, so its first segment begins
                        // where the last gap ended.
                        options = new PolylineOptions().width(width).color(color);
                        polylines.add(options);

                        // Add the old point..This is needed to connect the two lines
                        options.add(lastLatLon);
                    }

                    // Now add the point
                    options.add(curLatLon);
                    lastPoint = curPoint;
                }
            }
        }

        for (PolylineOptions route2 : polylines) {
            // Polylines are added to the map only after the whole scan, each with the given width
            // and color.
            getMap().addPolyline(route2);
        }
        return new LatLngBounds(
                new LatLng(boundsBuilder.minLatitude, boundsBuilder.minLongitude),
                new LatLng(boundsBuilder.maxLatitude, boundsBuilder.maxLongitude));
    }

    /**
     * Gives a fresh list without removing markers already on the map, and allows addInitialMarkers
     * to run again.
     */
    public void resetMarkers() {
        markers = new ArrayList<Marker>();
        markersAdded = false;
    }

    /**
     * Forgets the selection only here; the host is not notified.
     */
    public void clearSelection() {
        selectedMarker = null;
        selectedPoint = null;
    }

    /**
     * Every path returns false, which lets the map also run its default marker-click handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // Is this the already selected marker, or are there no points
        if ((marker == selectedMarker) || (points == null) || (points.size() == 0)) {
            // Tapping the selected marker again, or having no points, changes nothing and notifies
            // nobody.
            return false;
        }

        // Is this any of our known points?
        GpsFix point = findPointAt(marker.getPosition());
        // A marker that matches no fix clears the selection and reports onSelectionCleared to the
        // host.
        if (point == null) {

            // Clear the selection
            selectedPoint = null;
            selectedMarker = null;

            // Notify the activity or fragment that holds this fragment that the selection has changed
            if (getParentFragment() != null) {
                ((MapEventListener) getParentFragment()).onSelectionCleared();
            } else if (getActivity() != null) {
                ((MapEventListener) getActivity()).onSelectionCleared();
            }

            // Allow the map to handle the click
            return false;
        }

        selectedMarker = marker;
        selectedPoint = point;

        // Notify the activity or fragment that holds this fragment that the selection has changed
        if (getParentFragment() != null) {
            ((MapEventListener) getParentFragment()).onPointSelected(selectedPoint);
        } else if (getActivity() != null) {
            ((MapEventListener) getActivity()).onPointSelected(selectedPoint);
        }
        return false;
    }

    /**
     * Returns the first fix whose latitude and longitude exactly equal the marker position, so a
     * marker must sit at a fix's exact coordinates to be selectable.
     */
    private GpsFix findPointAt(LatLng location) {
        for (GpsFix point : points) {
            if ((point.getLatitude() == location.latitude) &&
                    (point.getLongitude() == location.longitude)) {
                return point;
            }
        }
        return null;
    }
}
