/*
 * Encodes and decodes polylines. encode rounds each point to whole 1e5 units and writes its change
 * from the previous point. decode adds those changes back up and divides by 1e5. Both sides use
 * the same sign fold and 5-bit chunking, in encodeValue and decodeValue.
 */
package polyline;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Encoded polyline format: each coordinate as the delta from the previous one, at 1e5 precision,
 * in 5-bit chunks offset by 63.
 */
public class PolylineCodec {

    public static List<LatLng> decode(String encoded) {
        List<LatLng> points = new ArrayList<LatLng>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        // Values are read in latitude and longitude pairs; a string that ends part-way through a
        // value makes charAt throw StringIndexOutOfBoundsException.
        while (index < encoded.length()) {
            // A one-element array lets decodeValue hand back the index just past the value it
            // read.
            int[] next = new int[1];
            lat += decodeValue(encoded, index, next);
            lng += decodeValue(encoded, next[0], next);
            index = next[0];
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }

    public static String encode(List<LatLng> points) {
        StringBuilder result = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (LatLng point : points) {
            long lat = Math.round(point.latitude * 1e5);
            long lng = Math.round(point.longitude * 1e5);
            encodeValue(lat - lastLat, result);
            encodeValue(lng - lastLng, result);
            lastLat = lat;
            lastLng = lng;
        }
        return result.toString();
    }

    private static int decodeValue(String encoded, int index, int[] next) {
        int result = 0;
        int shift = 0;
        int b;
        do {
            b = encoded.charAt(index++) - 63;
            // Each chunk adds five higher bits; a chunk with 0x20 set means that more chunks
            // follow.
            result |= (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        next[0] = index;
        // Undoes the sign fold: 9 is odd and gives ~(4) = -5, while 10 is even and gives 5.
        return (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
    }

    private static void encodeValue(long value, StringBuilder result) {
        // Folds the sign into bit 0: 5 becomes 10 and -5 becomes ~(-10) = 9, so small values of
        // either sign stay short.
        value = value < 0 ? ~(value << 1) : (value << 1);
        while (value >= 0x20) {
            result.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        result.append((char) (value + 63));
    }
}
