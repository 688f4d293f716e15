/*
 * Holds a reply that Gson maps from capitalized JSON keys, given by each @SerializedName, onto
 * camel-case fields. Unlike several other responses here it does not extend GenericResponse. Each
 * field has a plain getter and setter with no checks.
 */
package com.talvaria.android.vanguard.webservicepojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RSLConnectResponse {

    /**
     * The ids and categories are declared short, so the JSON numbers for SchemaID, CountryID,
     * RoadCategory and RoadTypeID must fit in a short.
     */
    @Expose
    @SerializedName("SchemaID")
    private short schemaID;

    @Expose
    @SerializedName("CountryID")
    private short countryID;

    /**
     * This is held as a long, like roadSegID, so neither value is limited to the int range.
     */
    @Expose
    @SerializedName("NearestRoadDistance")
    private long nearestRoadDistance;

    @Expose
    @SerializedName("RoadCategory")
    private short roadCategory;

    @Expose
    @SerializedName("RoadSegID")
    private long roadSegID;

    @Expose
    @SerializedName("RoadTypeID")
    private short roadTypeID;

    /**
     * The field is named rSL and its accessors are getRSL and setRSL; the JSON key is "RSL".
     */
    @Expose
    @SerializedName("RSL")
    private int rSL;

    /**
     * Both booleans are primitives, so a reply without Speeding or Validated reads as false.
     */
    @Expose
    @SerializedName("Speeding")
    private boolean speeding;

    @Expose
    @SerializedName("Validated")
    private boolean validated;


    public short getCountryID() {
        return countryID;
    }

    public void setCountryID(short countryID) {
        this.countryID = countryID;
    }

    public int getRSL() {
        return rSL;
    }

    public void setRSL(int rSL) {
        this.rSL = rSL;
    }

    public short getRoadCategory() {
        return roadCategory;
    }

    public void setRoadCategory(short roadCategory) {
        this.roadCategory = roadCategory;
    }

    public long getRoadSegID() {
        return roadSegID;
    }

    public void setRoadSegID(long roadSegID) {
        this.roadSegID = roadSegID;
    }

    public short getRoadTypeID() {
        return roadTypeID;
    }

    public void setRoadTypeID(short roadTypeID) {
        this.roadTypeID = roadTypeID;
    }

    public short getSchemaID() {
        return schemaID;
    }

    public void setSchemaID(short schemaID) {
        this.schemaID = schemaID;
    }

    public boolean isSpeeding() {
        return speeding;
    }

    public void setSpeeding(boolean speeding) {
        this.speeding = speeding;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    public long getNearestRoadDistance() {
        return nearestRoadDistance;
    }

    public void setNearestRoadDistance(long nearestRoadDistance) {
        this.nearestRoadDistance = nearestRoadDistance;
    }

}
