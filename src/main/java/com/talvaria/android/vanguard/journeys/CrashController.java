package com.talvaria.android.vanguard.journeys;

import android.content.ContentValues;
import android.content.Context;

import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;
import com.talvaria.android.vanguard.dataobjects.JourneyDetails;

/**
 * Checks a recorded journey against the minimum-journey settings before it is sent: i duration
 * (s), j pulse count, k average speed (m/s), l distance (m), m share of pulses (percent) whose
 * accuracy is within o meters.
 */
class CrashController {

    private CrashController() {
    }

    /**
     * The duration runs from the start press (column b, getEndTime) to the stop press (column e,
     * getDuration); getAverageSpeed is the distance in meters (column i).
     */
    static boolean isJourneyValid(Context context, JourneyDataObject journey) {
        ContentValues settings = ServiceRecordJourney.readSettings(context, "i", "j", "k", "l");
        double duration = (journey.getDuration() - journey.getEndTime()) / 1000.0;
        double distance = journey.getAverageSpeed();
        int pulses = journey.getSamples() == null ? 0 : journey.getSamples().size();
        double speed = duration > 0 ? distance / duration : 0;

        return duration >= valueOf(settings, "i") && pulses >= valueOf(settings, "j")
                && speed >= valueOf(settings, "k") && distance >= valueOf(settings, "l");
    }

    static boolean hasGoodGps(Context context, JourneyDataObject journey) {
        ContentValues settings = ServiceRecordJourney.readSettings(context, "m", "o");
        if (journey.getSamples() == null || journey.getSamples().isEmpty())
            return false;

        int accurate = 0;
        for (JourneyDetails pulse : journey.getSamples()) {
            // getMode is the pulse's horizontal accuracy (column i).
            if (pulse.getMode() <= valueOf(settings, "o"))
                accurate++;
        }
        return accurate * 100.0 / journey.getSamples().size() >= valueOf(settings, "m");
    }

    private static double valueOf(ContentValues settings, String column) {
        Double value = settings.getAsDouble(column);
        return value == null ? 0 : value;
    }
}
