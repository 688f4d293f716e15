/*
 * Holds one named part of a reverse-geocoding result, such as a suburb or postal code, filled by
 * Gson from an entry of the "address_components" array. JourneyGeocoder reads its type labels and
 * long name to pick a start or end locality for a journey. Only the @Expose fields are read from
 * JSON, because the parser there is built with excludeFieldsWithoutExposeAnnotation.
 */
package geocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddressComponent
{

    @Expose
    @SerializedName("long_name")
    private String longName;
    
    @Expose
    @SerializedName("short_name")
    private String shortName;
    
    /**
     * Type labels for this component. extractLocality compares each one, ignoring case, with
     * "sublocality", "neighborhood", "locality" and "postal_code", and keeps the long name of any
     * match.
     */
    @Expose
    @SerializedName("types")
    private List<String> types = null;
    
    final GeocodeStatus status;
    
    /**
     * Gson cannot supply the GeocodeStatus argument, so it builds parsed instances without running
     * this constructor. The empty list therefore applies only to objects made in code, and a
     * parsed component with no "types" key has a null list.
     */
    public AddressComponent(final GeocodeStatus status) {
    
        this.status = status;
        this.types = new ArrayList<String>();
    }
    
    /**
     * 
     * @return
     *     The longName
     */
    public String getLongName() {
        return longName;
    }

    /**
     * 
     * @param longName
     *     The long_name
     */
    public void setLongName(String longName) {
        this.longName = longName;
    }

    /**
     * 
     * @return
     *     The shortName
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * 
     * @param shortName
     *     The short_name
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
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
