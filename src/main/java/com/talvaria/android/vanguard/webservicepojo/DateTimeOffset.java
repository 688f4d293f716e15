/*
 * Holds a date-time kept as an unparsed String together with a minute offset as a long; both start
 * as null and 0, and the accessors only store and return them.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class DateTimeOffset {
    @MappedField
    private String DateTime;
    @MappedField
    private long OffsetMinutes;

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public long getOffsetMinutes() {
        return OffsetMinutes;
    }

    public void setOffsetMinutes(long offsetMinutes) {
        OffsetMinutes = offsetMinutes;
    }
}
