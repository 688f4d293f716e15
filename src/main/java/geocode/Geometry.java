/*
 * Holds the geometry of one geocoding result: the matched point, the bounds box, the location type
 * string and the viewport box. Gson fills it from the "geometry" object, and any key missing from
 * the JSON leaves its field null. The point and the two boxes are separate classes, and each is
 * built through a GeocodeStatus-taking constructor that Gson does not call.
 */
package geocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geometry
{

    @Expose
    @SerializedName("bounds")
    private Bounds bounds;
    
    /**
     * The matched coordinates, held as lat and lng doubles in Location2.
     */
    @Expose
    @SerializedName("location")
    private Location2 location;
    
    /**
     * Kept as the raw string from "location_type"; nothing here checks it against a fixed set of
     * values.
     */
    @Expose
    @SerializedName("location_type")
    private String locationType;
    
    @Expose
    @SerializedName("viewport")
    private Viewport viewport;
    
    final GeocodeStatus status;
    
    public Geometry(final GeocodeStatus status) {
    
        this.status = status;
    }
    
    /**
     * 
     * @return
     *     The bounds
     */
    public Bounds getBounds() {
        return bounds;
    }

    /**
     * 
     * @param bounds
     *     The bounds
     */
    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    /**
     * 
     * @return
     *     The location
     */
    public Location2 getLocation() {
        return location;
    }

    /**
     * 
     * @param location
     *     The location
     */
    public void setLocation(Location2 location) {
        this.location = location;
    }

    /**
     * 
     * @return
     *     The locationType
     */
    public String getLocationType() {
        return locationType;
    }

    /**
     * 
     * @param locationType
     *     The location_type
     */
    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    /**
     * 
     * @return
     *     The viewport
     */
    public Viewport getViewport() {
        return viewport;
    }

    /**
     * 
     * @param viewport
     *     The viewport
     */
    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

}
