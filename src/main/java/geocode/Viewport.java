/*
 * Holds a result's "viewport" box as northeast and southwest corner objects read by Gson. It has
 * the same shape as Bounds but uses its own corner classes.
 */
package geocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Viewport
{

    @Expose
    @SerializedName("northeast")
    private ViewportNorthEast northeast;
    
    @Expose
    @SerializedName("southwest")
    private ViewportSouthWest southwest;
    
    final GeocodeStatus status;
    
    public Viewport(final GeocodeStatus status) {
    
        this.status = status;
    }
    
    /**
     * 
     * @return
     *     The northeast
     */
    public ViewportNorthEast getNortheast() {
        return northeast;
    }

    /**
     * 
     * @param northeast
     *     The northeast
     */
    public void setNortheast(ViewportNorthEast northeast) {
        this.northeast = northeast;
    }

    /**
     * 
     * @return
     *     The southwest
     */
    public ViewportSouthWest getSouthwest() {
        return southwest;
    }

    /**
     * 
     * @param southwest
     *     The southwest
     */
    public void setSouthwest(ViewportSouthWest southwest) {
        this.southwest = southwest;
    }

}
