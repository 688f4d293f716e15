/*
 * Plain holder for one event within a Journey: a local timestamp string, a long event type, a
 * limit and an actual value, and a latitude/longitude pair. Fields keep capitalised names with no
 * @FieldName, and every accessor only reads or writes its field without checks.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class Event {
    @MappedField
    private String LocalDTM;
    @MappedField
    private long EventType;
    @MappedField
    private double Limit;
    @MappedField
    private double Actual;
    @MappedField
    private double Latitude;
    @MappedField
    private double Longitude;

    public String getLocalDTM() {
        return LocalDTM;
    }

    public long getEventType() {
        return EventType;
    }

    public double getLimit() {
        return Limit;
    }

    public double getActual() {
        return Actual;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    /**
     * The parameter is named luDtm, but the method writes LocalDTM.
     */
    public void setLocalDTM(String luDtm) {
        LocalDTM = luDtm;
    }

    public void setEventType(long eventType) {
        EventType = eventType;
    }

    public void setLimit(double limit) {
        Limit = limit;
    }

    public void setActual(double actual) {
        Actual = actual;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
}
