/*
 * Holds one document's terms id, mandatory flag, time window and points in final fields set once
 * by the constructor.
 */
package com.talvaria.android.vanguard.dataobjects;

/**
 * One document row as DocumentLoader hands it to its listener.
 */
public class DocumentDataObject {
    private final int termsId;
    private final int mandatory;
    private final long startTime;
    private final long endTime;
    private final int points;

    public DocumentDataObject(int termsId, int mandatory, long startTime, long endTime, int points) {
        this.termsId = termsId;
        this.mandatory = mandatory;
        this.startTime = startTime;
        this.endTime = endTime;
        this.points = points;
    }
}
