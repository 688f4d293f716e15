/*
 * Constants for the strings the Google Geocoding API puts in its "status" field, which
 * GeocodeResponse.getStatus returns. The class holds no instance state.
 */
package geocode;

public class GeocodeStatus {

    public static final String STATUS_OK = "OK";
    public static final String STATUS_ZERO_RESULTS = "ZERO_RESULTS";
    public static final String STATUS_OVER_QUERY_LIMIT = "OVER_QUERY_LIMIT";
    public static final String STATUS_REQUEST_DENIED = "REQUEST_DENIED";
    public static final String STATUS_INVALID_REQUEST = "INVALID_REQUEST";
    public static final String STATUS_UNKNOWN_ERROR = "UNKNOWN_ERROR";
}
