/*
 * Top-level object that Gson builds from the geocoding JSON body in
 * JourneyGeocoder.reverseGeocode. That method then keeps only the results list and treats a null
 * or empty list as no result.
 */
package geocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResponse
{

    @Expose
    @SerializedName("results")
    private List<GeocodeResult> results = null;
    
    /**
     * Bound to the JSON "status" key but named status2, because the name status is taken by the
     * GeocodeStatus reference below. getStatus and setStatus work on this string, not on that
     * reference.
     */
    @Expose
    @SerializedName("status")
    private String status2;
    
    final GeocodeStatus status;
    
    public GeocodeResponse(final GeocodeStatus status) {
    
        this.status = status;
        this.results = new ArrayList<GeocodeResult>();        
    }
    
    /**
     * 
     * @return
     *     The results
     */
    public List<GeocodeResult> getResults() {
        return results;
    }

    /**
     * 
     * @param results
     *     The results
     */
    public void setResults(List<GeocodeResult> results) {
        this.results = results;
    }

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status2;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status2 = status;
    }

}
