package com.talvaria.android.vanguard.journeys;

import android.content.ContentValues;
import android.content.Context;

import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;
import com.talvaria.android.vanguard.dataobjects.JourneyDetails;
import com.talvaria.android.vanguard.sqlite.ProviderInvalidJourneys;
import com.talvaria.android.vanguard.users.UserProviderUtils;

import java.util.List;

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
     * getDuration); getAverageSpeed is the distance in meters (column i). The first check that
     * fails is stored in the invalid-journeys table, its reason code counting the checks from 1
     * (duration, pulses, speed, distance), for ReportInvalidJourneysTask to send.
     */
    static boolean isJourneyValid(Context context, JourneyDataObject journey) {
        ContentValues settings = ServiceRecordJourney.readSettings(context, "i", "j", "k", "l");
        double duration = (journey.getDuration() - journey.getEndTime()) / 1000.0;
        double distance = journey.getAverageSpeed();
        List<JourneyDetails> samples = journey.getSamples();
        int pulses = samples == null ? 0 : samples.size();
        double speed = duration > 0 ? distance / duration : 0;

        double[] actual = {duration, pulses, speed, distance};
        String[] required = {"i", "j", "k", "l"};
        for (int check = 0; check < actual.length; check++) {
            if (actual[check] < valueOf(settings, required[check])) {
                ContentValues invalid = new ContentValues();
                invalid.put("a", UserProviderUtils.getCurrentUserName(context));
                invalid.put("d", check + 1);
                invalid.put("g", journey.getStartTime());
                invalid.put("j", distance);
                invalid.put("k", duration * 1000);
                invalid.put("l", actual[check]);
                invalid.put("m", valueOf(settings, required[check]));
                invalid.put("n", UserProviderUtils.getCurrentUserId(context));
                // Every column is required; a journey with no pulses has no places or local times.
                JourneyDetails first = pulses > 0 ? samples.get(0) : new JourneyDetails();
                JourneyDetails last = pulses > 0 ? samples.get(pulses - 1) : first;
                invalid.put("b", last.getStartLatitude());
                invalid.put("c", last.getStartLongitude());
                invalid.put("e", pulses > 0 ? last.getStartLabel() : "");
                invalid.put("f", pulses > 0 ? first.getStartLabel() : "");
                invalid.put("h", first.getStartLatitude());
                invalid.put("i", first.getStartLongitude());
                context.getContentResolver().insert(ProviderInvalidJourneys.newUri, invalid);
                return false;
            }
        }
        return true;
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
