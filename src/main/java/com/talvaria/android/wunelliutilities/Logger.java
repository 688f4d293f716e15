/*
 * Static logger that gates most messages on a level and two output switches. Each is taken from a
 * static field or an integer resource, so either setLogLevel and setLogOutputs or the resources
 * can turn output on, but neither can turn the other off. Messages go to logcat through
 * android.util.Log and, when file output is on, writeLogEntry appends them as pipe-separated lines
 * to a file in the app's external cache directory. deleteLogFile, hasLogFile and sendLogEmail use
 * the same path from getLogFilePath; sendLogEmail can zip the file with a password from
 * FileUtils2.buildUploadKey before offering it to an email chooser.
 */
package com.talvaria.android.wunelliutilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Logger {
    // Log verbosity
    private static int logLevel = 0;
    /**
     * These flags only add outputs: when false, the log_to_logcat and log_to_file resources (value
     * 1) can still enable each one.
     */
    private static boolean logToLogcat = false;
    private static boolean logToFile = false;

    // Class constants
    private static final String TAG = Logger.class.getSimpleName();

    public Logger() {
        super();
    }

    /**
     * A null tag falls back to the simple class name of the context, and the Auto variants always
     * use that name. The same level-then-output checks repeat in every level method below, from 5
     * for verbose down to 1 for error.
     */
    public static void logVerbose(Context context, String tag, String message) {
        if(logLevel >= 5 || context.getResources().getInteger(IntegerIds.log_level) >= 5) {
            if(tag == null) {
                tag = getContextTag(context);
            }

            if(logToLogcat || context.getResources().getInteger(IntegerIds.log_to_logcat) == 1) {
                Log.v(tag, message);
            }
            if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {
                writeLogEntry(context, 5, tag, message);
            }
        }
    }

    public static void logVerboseAuto(Context context, String message) {
        if(logLevel >= 5 || context.getResources().getInteger(IntegerIds.log_level) >= 5) {
            String tag = getContextTag(context);
            if(logToLogcat || context.getResources().getInteger(IntegerIds.log_to_logcat) == 1) {
                Log.v(tag, message);
            }
            if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {
                writeLogEntry(context, 5, tag, message);
            }
        }
    }

    public static void logDebug(Context context, String tag, String message) {
        if(logLevel >= 4 || context.getResources().getInteger(IntegerIds.log_level) >= 4) {
            if(tag == null) {
                tag = getContextTag(context);
            }

            if(logToLogcat || context.getResources().getInteger(IntegerIds.log_to_logcat) == 1) {
                Log.d(tag, message);
            }
            if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {
                writeLogEntry(context, 4, tag, message);
            }
        }
    }

    public static void logDebugAuto(Context context, String message) {
        if(logLevel >= 4 || context.getResources().getInteger(IntegerIds.log_level) >= 4) {
            String tag = getContextTag(context);
            if (logToLogcat || context.getResources().getInteger(IntegerIds.log_to_logcat) == 1) {
                Log.d(tag, message);
            }
            if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {
                writeLogEntry(context, 4, tag, message);
            }
        }
    }

    public static void logInfo(Context context, String tag, String message) {
        if(logLevel >= 3 || context.getResources().getInteger(IntegerIds.log_level) >= 3) {
            if(tag == null) {
                tag = getContextTag(context);
            }

            if(logToLogcat || context.getResources().getInteger(IntegerIds.log_to_logcat) == 1) {
                Log.i(tag, message);
            }
            if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {
                writeLogEntry(context, 3, tag, message);
            }
        }
    }

    public static void logInfoAuto(Context context, String message) {
        if(logLevel >= 3 || context.getResources().getInteger(IntegerIds.log_level) >= 3) {
            String tag = getContextTag(context);
            if (logToLogcat || context.getResources().getInteger(IntegerIds.log_to_logcat) == 1) {
                Log.i(tag, message);
            }
            if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {
                writeLogEntry(context, 3, tag, message);
            }
        }
    }

    public static void logWarn(Context context, String tag, String message) {
        if(logLevel >= 2 || context.getResources().getInteger(IntegerIds.log_level) >= 2) {
            if(tag == null) {
                tag = getContextTag(context);
            }
            if(logToLogcat || context.getResources().getInteger(IntegerIds.log_to_logcat) == 1) {
                Log.w(tag, message);
            }
            if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {

                writeLogEntry(context, 2, tag, message);
            }
        }
    }

    public static void logWarnAuto(Context context, String message) {
        if(logLevel >= 2 || context.getResources().getInteger(IntegerIds.log_level) >= 2) {
            String tag = getContextTag(context);
            if(logToLogcat || context.getResources().getInteger(IntegerIds.log_to_logcat) == 1) {
                Log.w(tag, message);
            }
            if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {

                writeLogEntry(context, 2, tag, message);
            }
        }
    }

    public static void logError(Context context, String tag, String message) {
        if(logLevel >= 1 || context.getResources().getInteger(IntegerIds.log_level) >= 1) {
            if(tag == null) {
                tag = getContextTag(context);
            }
            if(logToLogcat || context.getResources().getInteger(IntegerIds.log_to_logcat) == 1) {
                Log.e(tag, message);
            }
            if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {

                writeLogEntry(context, 1, tag, message);
            }
        }
    }

    public static void logErrorAuto(Context context, String message) {
        if(logLevel >= 1 || context.getResources().getInteger(IntegerIds.log_level) >= 1) {
            String tag = getContextTag(context);
            if(logToLogcat || context.getResources().getInteger(IntegerIds.log_to_logcat) == 1) {
                Log.e(tag, message);
            }
            if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {

                writeLogEntry(context, 1, tag, message);
            }
        }
    }

    /**
     * This two-argument overload is level-gated like logErrorAuto, whereas the overload below with
     * an exception bypasses the level through logErrorWithTrace.
     */
    public static void logError(Context context, String message) { logErrorAuto(context, message); }

    public static void logError(Context context, String message, Exception e) { logErrorWithTrace(context, null, message, e); }

    /**
     * Ignores the level and the logcat settings: the message always goes to logcat. When file
     * output is on, the file gets the message as an e line followed by the full stack trace as an
     * ex line.
     */
    public static void logErrorWithTrace(Context context, String tag, String message, Throwable t) {
        if(tag == null) {
            tag = getContextTag(context);
        }

        // error should always be logged to logcat
        Log.e(tag, message);

        // always try to write to file first
        if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {
            writeLogEntry(context, 1, tag, message);
        }

        // now print stack traces
        t.printStackTrace();
        String stackStr = Log.getStackTraceString(t);

        if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {

            writeLogEntry(context, 0, "Exception", stackStr);
        }
    }

    /**
     * Logs a message and an exception's stack trace under the context's tag
     * @param context Application context
     * @param tag Message to log
     * @param t Throwable to use for the stack trace
     */
    public static void logException(Context context, String tag, Throwable t) {
        String contextTag = getContextTag(context);

        // error should always be logged to logcat
        Log.e(contextTag, tag);

        // always try to write to file first
        if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {
            writeLogEntry(context, 1, contextTag, tag);
        }

        // Unlike logErrorWithTrace, this does not print the trace to standard error; the trace
        // only reaches the file.
        String stackStr = Log.getStackTraceString(t);

        if (logToFile || context.getResources().getInteger(IntegerIds.log_to_file) == 1) {

            writeLogEntry(context, 0, "Exception", stackStr);
        }
    }

    // Deletes log file on device if we are not logging to file
    public static void deleteLogFile(Context context) {
        // Deletes only when file logging is off on both sources, with the resource at 0.
        if (!logToFile && context.getResources().getInteger(IntegerIds.log_to_file) == 0) {
            try {
                // Check for external storage access
                if (canWriteLogs(context)) {
                    // External storage is available, open the logfile
                    File file = new File(getLogFilePath(context));

                    // Delete log file if it exists
                    if (file.exists()) {
                        // logInfo cannot recreate the file here, because this branch runs only
                        // with file output off.
                        logInfo(context, TAG, "Deleting Log File...");
                        file.delete();
                    }
                }
            } catch (Exception e) {
                logErrorWithTrace(context, TAG, "Unable to delete log", e);
            }
        }
    }

    /**
     * A null context gives an empty tag; otherwise the tag is the simple class name of the
     * context, such as the activity's class.
     */
    private static String getContextTag(Context context) {
        if (context != null) {
            return context.getClass().getSimpleName();
        } else {
            return "";
        }
    }

    /**
     * A null external cache directory throws a NullPointerException here, which writeLogEntry and
     * deleteLogFile swallow in their catch-all blocks.
     */
    private static boolean canWriteLogs(Context context) {

        return(context.getApplicationContext().getExternalCacheDir().canWrite());

    }

    /**
     * Appends one line of the form code|timestamp|tag|message, such as
     * e|<timestamp>|MainActivity|Upload failed. Exceptions from file handling are printed and
     * swallowed, so they do not reach the caller.
     */
    private static void writeLogEntry(Context context, int level, String tag, String message) {
        try {
            // Check for external storage access
            if (canWriteLogs(context)) {
                // External storage is available, open the logfile
                File file = new File(getLogFilePath(context));

                // Create log file if it does not exist
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        // Unable to create the file
                        e.printStackTrace();
                    }
                }

                BufferedWriter buf = null;

                try {
                    // A fresh formatter per call avoids sharing SimpleDateFormat, which is not
                    // thread-safe, across threads; the Z pattern adds a numeric zone offset such
                    // as +0000.
                    SimpleDateFormat logDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.getDefault());
                    // Create the line that we'll be writing to file
                    String fileLine = levelCode(level) + "|" + logDateTime.format(new Date()) + "|" + tag + "|" + message;

                    // FileWriter in append mode keeps earlier entries. The second close in finally
                    // has no effect once the writer is already closed.
                    buf = new BufferedWriter(new FileWriter(file, true));
                    buf.append(fileLine);
                    buf.newLine();
                    buf.close();

                } catch (IOException e) {
                    // Problem writing to file
                    e.printStackTrace();
                } finally {
                    if (buf != null) {
                        try {
                            buf.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Maps levels 5 to 1 onto v, d, i, w and e, and 0 onto ex for stack traces; any other value is
     * written as i.
     */
    private static String levelCode(int level) {
        String code;

        switch (level) {
            case 5:
                code = "v";
                break;
            case 4:
                code = "d";
                break;
            case 3:
                code = "i";
                break;
            case 2:
                code = "w";
                break;
            case 1:
                code = "e";
                break;

            case 0:
                code = "ex";
                break;

            default:
                code = "i";
        }

        return code;
    }

    /**
     * With randomIndexes set, the log is zipped into a new file named after the log path plus
     * _<millis>.zip, using the key from buildUploadKey as the password, and that archive is
     * attached. With null, the raw log file is attached.
     */
    public static void sendLogEmail(Context context, String emailAddress, String emailSubject, String emailContent, int[] randomIndexes) {
        // Build intent with email data
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");

        // Build regular attachment intent
        if(randomIndexes != null) {

            // Compress log file
            File logFile = new File(getLogFilePath(context));
            File compressedFile = new File( getLogFilePath(context)+"_" + System.currentTimeMillis() + ".zip");
            logVerbose(context, TAG, "Compressing Log file");

            ArrayList<File> filesToAdd = new ArrayList<File>();
            filesToAdd.add(logFile);

            FileUtils2.zipFiles(context, filesToAdd, compressedFile, FileUtils2.buildUploadKey(context, randomIndexes));
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + compressedFile.getAbsolutePath()));
        } else
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + getLogFilePath(context)));

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailAddress});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailContent);

        // Wrapping the intent in a chooser lets the user pick the mail app.
        context.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    /**
     * Deletes the file at the same path getLogFilePath names and shows a long toast either way. It
     * returns true whenever the file existed, whatever delete returned.
     */
    public static boolean clearLogWithToast(Context context) {
        boolean success = false;
        File mFile = new File(context.getApplicationContext().getExternalCacheDir().getPath() + "/vanguard.log");

        if (mFile.exists()){
            mFile.delete();
            success = true;
            Toast.makeText(context, "Log deleted", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "No logs to delete", Toast.LENGTH_LONG).show();
        }

        return success;
    }

    public static boolean hasLogFile(Context context) {
        File logFile = new File(getLogFilePath(context));

        return(logFile.exists());
    }

    // PROPERTIES
    public static void setLogLevel(int level) {
        // Affects every later call in the process; see logLevel for how it combines with the
        // resource.
        logLevel = level;
    }

    public static void setLogOutputs(boolean logcat, boolean file) {
        logToLogcat = logcat;
        logToFile = file;
    }

    /**
     * Shared by writeLogEntry, deleteLogFile, hasLogFile and sendLogEmail.
     */
    public static String getLogFilePath(Context context) {
        return (context.getApplicationContext().getExternalCacheDir().getPath() + "/vanguard.log");
    }
}
