package com.talvaria.android.wunelliutilities;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * Returns whole years, or -1 for a future date or any exception, such as a null argument.
     */
    public static int getAgeInYears(Calendar dateOfBirth) {
        int age;

        try {
            // Make a defensive copy so we don't mess up the original
            Calendar dob = (Calendar) dateOfBirth.clone();
            Calendar today = Calendar.getInstance();

            // If date is not of the past, return age = -1 as flag for invalid age
            if (dob.after(today)) {
                return -1;
            }

            age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

            // Subtracts one if the birthday is still to come this year, e.g. a 24-year gap with
            // birth day 20 and today day 10 in the same month gives 23.
            if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
                age--;
            } else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }

        } catch (Exception e) {
            age = -1;
        }

        return age;
    }

    public static Calendar randomTimeOfDay(int hourMin, int hourMax) {

        // The upper bound passed on is one lower, e.g. (9, 17) passes 9 and 16.
        hourMax--;

        int hour = NumberUtils.randomInRange(hourMin, hourMax);
        int minute = NumberUtils.randomInRange(0, 59);
        int second = NumberUtils.randomInRange(0, 59);

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);

        // Move to the next day if the time has already passed
        if (cal.getTimeInMillis() < System.currentTimeMillis()) {
            // A time already past moves to tomorrow, e.g. 08:30 picked at 10:00 becomes 08:30 the
            // next day.
            cal.add(Calendar.HOUR, 24);
        }

        return cal;
    }
}
