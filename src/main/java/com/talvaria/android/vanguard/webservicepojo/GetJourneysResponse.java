package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

import java.util.ArrayList;
import java.util.List;

/**
 * The journeys a journey query returned; the list starts empty.
 */
public class GetJourneysResponse extends GenericResponse {
    @MappedField
    private List<Journey> journeys = new ArrayList<Journey>();

    public List<Journey> getJourneys() {
        return journeys;
    }
}
