/*
 * Holds one entry of the geocoding "results" array: its address components, formatted address,
 * geometry, place ID and type labels. JourneyGeocoder walks the results from last to first, and
 * each result's components the same way, collecting sublocality, neighborhood, locality and postal
 * code names. When a type appears more than once, the last one seen in that backward walk wins,
 * which is the earliest one in the JSON. For example, with components [Springfield (locality),
 * Downtown (sublocality)], Downtown is chosen because sublocality ranks first.
 */
package geocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult
{

    /**
     * The component list that extractLocality scans for locality names.
     */
    @Expose
    @SerializedName("address_components")
    private List<AddressComponent> addressComponents = null;
    
    @Expose
    @SerializedName("formatted_address")
    private String formattedAddress;
    
    @Expose
    private Geometry geometry;
    
    @Expose
    @SerializedName("place_id")
    private String placeId;
    
    /**
     * Result-level type labels. extractLocality ignores these and looks only at each component's
     * own types.
     */
    @Expose
    @SerializedName("types")
    private List<String> types = null;
    
    final GeocodeStatus status;
    
    public GeocodeResult(final GeocodeStatus status) {
    
        this.status = status;
        // Gson bypasses this constructor when parsing, so these empty lists exist only on
        // instances made in code. A parsed result whose JSON lacks "address_components" gets null
        // here instead.
        this.addressComponents = new ArrayList<AddressComponent>();
        this.types = new ArrayList<String>();
    }
    
    /**
     * 
     * @return
     *     The addressComponents
     */
    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    /**
     * 
     * @param addressComponents
     *     The address_components
     */
    public void setAddressComponents(List<AddressComponent> addressComponents) {
        this.addressComponents = addressComponents;
    }

    /**
     * 
     * @return
     *     The formattedAddress
     */
    public String getFormattedAddress() {
        return formattedAddress;
    }

    /**
     * 
     * @param formattedAddress
     *     The formatted_address
     */
    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    /**
     * 
     * @return
     *     The geometry
     */
    public Geometry getGeometry() {
        return geometry;
    }

    /**
     * 
     * @param geometry
     *     The geometry
     */
    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    /**
     * 
     * @return
     *     The placeId
     */
    public String getPlaceId() {
        return placeId;
    }

    /**
     * 
     * @param placeId
     *     The place_id
     */
    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * 
     * @return
     *     The types
     */
    public List<String> getTypes() {
        return types;
    }

    /**
     * 
     * @param types
     *     The types
     */
    public void setTypes(List<String> types) {
        this.types = types;
    }

}
