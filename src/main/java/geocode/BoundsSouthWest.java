/*
 * Holds the southwest corner of a result's bounds as "lat" and "lng" doubles read by Gson.
 */
package geocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoundsSouthWest
{

    /**
     * A missing "lat" or "lng" key leaves 0.0, because Gson skips the constructor and primitive
     * fields default to zero.
     */
    @Expose
    @SerializedName("lat")
    private double lat;
    
    @Expose
    @SerializedName("lng")
    private double lng;
    
    final GeocodeStatus status;
    
    public BoundsSouthWest(final GeocodeStatus status) {
    
        this.status = status;
    }
    
    /**
     * 
     * @return
     *     The lat
     */
    public double getLat() {
        return lat;
    }

    /**
     * 
     * @param lat
     *     The lat
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * 
     * @return
     *     The lng
     */
    public double getLng() {
        return lng;
    }

    /**
     * 
     * @param lng
     *     The lng
     */
    public void setLng(double lng) {
        this.lng = lng;
    }

}
