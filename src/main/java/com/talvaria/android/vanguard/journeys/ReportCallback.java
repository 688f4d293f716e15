/*
 * Receives the outcome of ReportIncorrectRslTask; a failure carries the task's status message.
 */
package com.talvaria.android.vanguard.journeys;

public interface ReportCallback {
        void onReportSuccess();
        void onReportFailure(String message);
}
