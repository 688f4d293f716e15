package geocode;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;
import com.talvaria.android.vanguard.dataobjects.JourneyDetails;
import com.talvaria.android.vanguard.settings.AppSettings;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.JsonUtils;
import com.talvaria.android.wunelliutilities.LogUtils;
import com.talvaria.android.wunelliutilities.NetworkUtils;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Reverse geocodes journeys to find their start and end localities.
 */
public class JourneyGeocoder {

    private static final String TAG = JourneyGeocoder.class.getSimpleName();

    /**
     * Takes a Journey, calculates and updates the start and/or end
     * localities (e.g. suburb, neighbourhood, city etc) from the latitude
     * and longitude samples, and writes them to the journey's database entry.
     *
     * @param context   The application context.
     * @param journey   The Journey to decode.
     */
    public static void geocodeJourney(Context context, JourneyDataObject journey) {

        // Holds only the columns found in this call; the update at the end is skipped while it is
        // empty.
        ContentValues journeyContentValues = new ContentValues();

        // The end address holds the start locality and the end label holds the end locality; when
        // both are set, no request is made.
        if ((journey.getEndAddress() != null) && (journey.getEndLabel() != null)) {
            LogUtils.verbose(context, TAG, String.format("Start & End localities for Journey ID %d already found.", journey.getStartTime()));
        }
        else if (!NetworkUtils.isConnectionAvailable(context, AppSettings.isWifiOnly(context)))
        {
            LogUtils.verbose(context, TAG, String.format("Cannot geocode Journey ID %s - no internet connection (or no Wi-Fi)", String.valueOf(journey.getStartTime())));
        }
        else {

            // The journey start time serves as its ID, both in these logs and in the update URI.
            LogUtils.debug(context, TAG, "Geocoding Journey ID " + String.valueOf(journey.getStartTime()));

            ArrayList<JourneyDetails> journeyDetails = journey.getSamples();

            if (journeyDetails.size() > 0) {
                // Each locality gets at most five lookups, stepping 30 samples each time. The
                // start search tries indices 0, 30, 60, 90, 120. With 100 samples the end search
                // tries 99, 69, 39, 9, then -21 stops it.
                int maxPulseTries = 5;  // maximum numbers of journey pulses to attempt to use for geocoding per locality.
                int pulseTryInterval = 30;

                int pulseCount;
                int tryCount;
                LatLng pulseLatLng = null;
                List<GeocodeResult> pulseGeocodeResults;
                String locality = null;

                // The start locality is searched only while the end address is null, walking
                // forward from the first sample.
                if (journey.getEndAddress() == null) {
                    pulseCount = 0;
                    tryCount = 1;
                    while (locality == null && tryCount <= maxPulseTries) {
                        LogUtils.verbose(context, TAG, String.format("Start locality - Geocode attempt %d using pulse index %d.", tryCount, pulseCount));
                        // Ends early on short journeys; with 40 samples only indices 0 and 30 are
                        // tried.
                        if (pulseCount >= journeyDetails.size()) {
                            // Out of journey details to check.
                            LogUtils.verbose(context, TAG, "Start locality - Ran out of pulses to inspect.");
                            break;
                        }
                        JourneyDetails details = journeyDetails.get(pulseCount);
                        pulseLatLng = new LatLng(details.getStartLatitude(), details.getStartLongitude());

                        // Each attempt is a separate network request. A null result gives a null
                        // locality, and the loop moves to the next index.
                        pulseGeocodeResults = reverseGeocode(context, pulseLatLng);
                        locality = extractLocality(pulseGeocodeResults);
                        if ("".equals(locality)) locality = null;

                        if (locality != null) {
                            // The start locality is written to key "d" and to the end address, so
                            // the next call skips this search.
                            journeyContentValues.put("d", locality);
                            // Update the journey.
                            journey.setEndAddress(locality);
                            LogUtils.verbose(context, TAG, String.format("Start locality - successfully found: %s.", locality));
                        }

                        pulseCount += pulseTryInterval;
                        tryCount++;
                    }
                }

                // The end locality search starts at the last sample and walks backwards.
                if (journey.getEndLabel() == null) {
                    pulseCount = journeyDetails.size() - 1;
                    tryCount = 1;
                    // Reset so that a locality from the start search does not end this loop before
                    // its first attempt.
                    locality = null;
                    while (locality == null && tryCount <= maxPulseTries) {
                        LogUtils.verbose(context, TAG, String.format("End locality - Geocode attempt %d using pulse index %d/%d.",
                                tryCount, pulseCount, journeyDetails.size()));
                        // Guards against a negative index once the steps pass the first sample.
                        if (pulseCount < 0) {
                            // Out of journey details to check.
                            LogUtils.verbose(context, TAG, "End locality - Ran out of pulses to inspect.");
                            break;
                        }
                        JourneyDetails details = journeyDetails.get(pulseCount);
                        pulseLatLng = new LatLng(details.getStartLatitude(), details.getStartLongitude());

                        pulseGeocodeResults = reverseGeocode(context, pulseLatLng);
                        locality = extractLocality(pulseGeocodeResults);
                        if ("".equals(locality)) locality = null;
                        if (locality != null) {
                            // The end locality is written to key "g" and to the end label.
                            journeyContentValues.put("g", locality);
                            // Update the journey.
                            journey.setEndLabel(locality);
                            LogUtils.verbose(context, TAG, String.format("End locality - successfully found: %s.", locality));
                        }

                        pulseCount -= pulseTryInterval;
                        tryCount++;
                    }
                }
            }
            else {
                LogUtils.debug(context, TAG, "Journey ID " + String.valueOf(journey.getStartTime()) + "has no pulses.");
            }

            if (journeyContentValues.size() > 0) {
                // Updates the row addressed by the start time; only the keys found in this call
                // change.
                context.getContentResolver().update(
                        Uri.parse(ProviderJourneys.getJourneyUri + "/" + journey.getStartTime()),
                        journeyContentValues,
                        null,
                        null);
            }
            else {
                LogUtils.info(context, TAG, String.format("No localities found for Journey ID %d", journey.getStartTime()));
            }
        }
    }

    /**
     * Find a locality from a giving list of GeocodeResults.
     */
    public static String findLocality(List<GeocodeResult> geocodeResults) {
        // Returns null for a null list, otherwise a name or an empty string.
        return extractLocality(geocodeResults);
    }

    /**
     * Takes a List of GeocodeResults for a giving location and extracts the
     * suburb, neighbourhood, city or zip code (in that preference order).
     *
     * All other component types are ignored.
     *
     * @param allResults    The list of GeocodeResults of a giving lat/long.
     * @return  The locality decided on.
     */
    private static String extractLocality(List<GeocodeResult> allResults) {

        // An empty string means the type was not seen. The result is empty when none of the four
        // types appears.
        String sublocality = "";
        String neighborhood = "";
        String locality = "";
        String postalCode = "";

        // A null list is the only case that returns null.
        if (allResults == null)
            return null;

        // Work backwards through the allResults list; a later match of the same
        // type overwrites an earlier one, and the return value is decided
        // afterwards based on the order listed above.

        for (int pos = allResults.size() - 1; pos >= 0; pos--) {
            // Because of the backward walk, each type keeps its value from the earliest result and
            // component. Results [A: sublocality X, B: sublocality Y] give X.
            GeocodeResult result = allResults.get(pos);

            // Work backwards through the components as well.
            List<AddressComponent> components = result.getAddressComponents();
            for (int pos2 = components.size() - 1; pos2 >= 0 ; pos2--) {
                AddressComponent component = components.get(pos2);

                List<String> types = component.getTypes();
                int num_types = types.size();
                // One component can fill several slots if it lists more than one matching type.
                for (int pos3 = 0; pos3 < num_types; pos3++) {
                    String type = types.get(pos3);

                    // The match is on the whole string, ignoring case; a type such as
                    // sublocality_level_1 does not count.
                    if (type.equalsIgnoreCase("sublocality")) {
                        sublocality = component.getLongName();
                    }
                    else if (type.equalsIgnoreCase("neighborhood")) {
                        neighborhood = component.getLongName();
                    }
                    else if (type.equalsIgnoreCase("locality")) {
                        locality = component.getLongName();
                    }
                    else if (type.equalsIgnoreCase("postal_code")) {
                        postalCode = component.getLongName();
                    } // postal_code
                } // types
            } // address_components
        } // allResult

        // Decide on return value in order of precedence.
        String returnValue = "";
        if (!sublocality.isEmpty()) {
            returnValue = sublocality;
        }
        else if (!neighborhood.isEmpty()) {
            returnValue = neighborhood;
        }
        else if (!locality.isEmpty()) {
            returnValue = locality;
        }
        else if (!postalCode.isEmpty()) {
            returnValue = postalCode;
        }

        return returnValue;
    }

    /**
     * Reverse geocodes a location and returns the list of results.
     *
     * @param context   The Application context.
     * @param loc       The LatLng location to reverse geocode.
     * @return The geocode results, or null if none could be retrieved.
     */
    private static List<GeocodeResult> reverseGeocode(Context context, LatLng loc) {

        List<GeocodeResult> geocodeResults = null;

        if (loc != null) {
            LogUtils.debug(context, TAG, "Attempting to geocode, loc:" + loc.latitude + ", " + loc.longitude);

            // Coordinates are appended in Java's default double format, so 51.5 and -0.12 give
            // latlng=51.5,-0.12.
            String http = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + loc.latitude + "," + loc.longitude;

            // Checked again for each request because one journey can issue up to ten lookups.
            boolean connect_possible = NetworkUtils.isConnectionAvailable(context, AppSettings.isWifiOnly(context));
            if (connect_possible) {
                // Attempt to retrieve the JSON result string.
                HttpResult httpResult = NetworkUtils.httpGet(context, http, false);
                // A null or failed result leaves geocodeResults null.
                if (httpResult == null || httpResult.getError() != null) {
                    LogUtils.warn(context, TAG, "Unable to Geocode Location, http result");
                } else {
                    if (httpResult.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        LogUtils.warn(context, TAG, "Unable to Geocode Location, http not ok");
                    } else {
                        String resultString = StringUtils.readString(context, httpResult.getBody(), StringUtils.DEFAULT_ENCODING);

                        // Check that the result string is not empty.
                        if (StringUtils.isEmpty(resultString)) {
                            LogUtils.warn(context, TAG, "resultString empty");
                        } else {
                            if (JsonUtils.isValidJson(resultString)) {

                                // Try to parse the JSON data.
                                    try {
                                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                                        GeocodeResponse geocodeResponse = gson.fromJson(resultString, GeocodeResponse.class);
                                        geocodeResults = geocodeResponse.getResults();
                                    }
                                    catch (JsonSyntaxException e) {
                                        // Math.min keeps the log excerpt to 50 characters without
                                        // overrunning a shorter body.
                                        LogUtils.error(context, TAG, "Json error caught. " + resultString.substring(0, Math.min(50, resultString.length())));
                                    }

                            } else {
                                LogUtils.warn(context, TAG, "Invalid JSON. " + resultString.substring(0, Math.min(50, resultString.length())));
                            }
                        }
                    }
                }
            } else {
                LogUtils.warn(context, TAG, "Connection not possible");
            }

            // An empty list is turned into null, so callers see a single value for no results.
            if ((geocodeResults == null) || (geocodeResults.isEmpty())) {
                LogUtils.warn(context, TAG, "resultsList null or empty");
                return null;
            }

        }

        // Also null when loc is null, since no request is made then.
        return geocodeResults;
    }
}
