package com.talvaria.android.vanguard.webservicepojo;

import ar.a_2;
import ar.c_2;

/**
 * Unlike LoginUserResponse and PolicyQuoteResponse, this class does not extend GenericResponse.
 */
public class RSLConnectResponse {

    /**
     * Schema, country, category and road type IDs are shorts, so only values from -32768 to 32767
     * fit. The road segment ID and nearest distance are longs.
     */
    @a_2
    @c_2(a = "SchemaID")
    private short schemaID;

    @a_2
    @c_2(a = "CountryID")
    private short countryID;

    @a_2
    @c_2(a = "NearestRoadDistance")
    private long nearestRoadDistance;

    @a_2
    @c_2(a = "RoadCategory")
    private short roadCategory;

    @a_2
    @c_2(a = "RoadSegID")
    private long roadSegID;

    @a_2
    @c_2(a = "RoadTypeID")
    private short roadTypeID;

    @a_2
    @c_2(a = "RSL")
    private int rSL;

    /**
     * Both flags default to false. A value that was never set reads the same as a false that was
     * sent.
     */
    @a_2
    @c_2(a = "Speeding")
    private boolean speeding;

    @a_2
    @c_2(a = "Validated")
    private boolean validated;


    public short getCountryID() {
        return countryID;
    }

    public void setCountryID(short countryID) {
        this.countryID = countryID;
    }

    /**
     * The field is rSL, while the accessors use RSL.
     */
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
