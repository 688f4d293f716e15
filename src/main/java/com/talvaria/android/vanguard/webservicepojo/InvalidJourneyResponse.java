package com.talvaria.android.vanguard.webservicepojo;

/**
 * Reply to an invalid-journey report; only the result code is read.
 */
public class InvalidJourneyResponse extends GenericResponse {
}
