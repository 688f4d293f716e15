package com.talvaria.android.vanguard.autostart;

import android.content.Context;

import com.talvaria.android.wunelliutilities.Logger;

/**
 * Provides utilities for Logging.
 */
class AutostartLog {
    /**
     * Starts at -1 so the first entry is numbered 0000.
     */
    private static int entryCount = -1;

    /**
     * Logs a message. Prefixes the class simple name to the message.
     *
     * @param context The application context.
     * @param cls The class where this is being used.
     * @param message The message to be logged.
     */
    static void log(final Context context, final Class cls, final String message) {
        entryCount++;
        // %04d pads the counter to four digits, so 7 gives "0007"; numbers above 9999 simply get
        // wider.
        Logger.logVerbose(context, "AutoStart", String.format("%04d  %s: %s", entryCount, cls.getSimpleName(),
                message ));
    }

    /**
     * Logs a message. Prefixes the object's class's simple name to the message.
     *
     * @param context The application context.
     * @param object The object where this is being used.
     * @param message The message to be logged.
     */
    static void logFromObject(final Context context, final Object object, final String message) {
        // Uses the runtime class, so a subclass's simple name appears rather than the declaring
        // class.
        log(context, object.getClass(), message);
    }
}
