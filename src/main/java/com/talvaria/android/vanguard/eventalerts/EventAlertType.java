package com.talvaria.android.vanguard.eventalerts;

/**
 * The different types of event triggers that the local eventalert processing can detect.
 */
public enum EventAlertType {
    EVENTALERT_TYPE_DECELERATION(1);

    /**
     * The value is stored in column e and written as the eventtype metadata line.
     */
    private int value;

    private EventAlertType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
