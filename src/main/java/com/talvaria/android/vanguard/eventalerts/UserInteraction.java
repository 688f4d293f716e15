package com.talvaria.android.vanguard.eventalerts;

/**
 * Different types of user interaction when an event is triggered.
 */
public enum UserInteraction {
    SCREEN_OFF(1),

    NO_INTERACTION(2),

    REQUESTED_CALL(3),

    EMERGENCY_SERVICES_CALLED(4);

    /**
     * The code is stored in column i and written as the userinteraction metadata line.
     */
    private int code;

    private UserInteraction(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
