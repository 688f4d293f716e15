/*
 * Holds the "bounds" box of a result's geometry as two corner objects, filled by Gson from the
 * "northeast" and "southwest" keys. A corner stays null when its key is absent from the JSON.
 */
package geocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bounds
{

    @Expose
    @SerializedName("northeast")
    private BoundsNorthEast northeast;
    
    @Expose
    @SerializedName("southwest")
    private BoundsSouthWest southwest;
    
    final GeocodeStatus status;
    
    public Bounds(final GeocodeStatus status) {
    
        this.status = status;
    }
    
    /**
     * 
     * @return
     *     The northeast
     */
    public BoundsNorthEast getNortheast() {
        return northeast;
    }

    /**
     * 
     * @param northeast
     *     The northeast
     */
    public void setNortheast(BoundsNorthEast northeast) {
        this.northeast = northeast;
    }

    /**
     * 
     * @return
     *     The southwest
     */
    public BoundsSouthWest getSouthwest() {
        return southwest;
    }

    /**
     * 
     * @param southwest
     *     The southwest
     */
    public void setSouthwest(BoundsSouthWest southwest) {
        this.southwest = southwest;
    }

}
