/*
 * Static wrappers that pass context, tag and message unchanged to the matching Logger method, one
 * wrapper for each level from verbose to error, with no behaviour of their own.
 */
package com.talvaria.android.wunelliutilities;

import android.content.Context;

/**
 * Short names for the Logger calls.
 */
public class LogUtils {

    public static void verbose(Context context, String tag, String message) { Logger.logVerbose(context, tag, message); }

    public static void debug(Context context, String tag, String message) { Logger.logDebug(context, tag, message); }

    public static void info(Context context, String tag, String message) { Logger.logInfo(context, tag, message); }

    public static void warn(Context context, String tag, String message) { Logger.logWarn(context, tag, message); }

    public static void error(Context context, String tag, String message) { Logger.logError(context, tag, message); }
}
