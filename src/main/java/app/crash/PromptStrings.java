/*
 * Fixed English prompt texts. The positive button carries "Always send", the neutral one a
 * one-time "Send", and the negative one declines.
 */
package app.crash;

/**
 * Texts of the send-report prompt.
 */
class PromptStrings {
    String getTitle() {
        return "Send crash report?";
    }

    String getMessage() {
        return "The app stopped unexpectedly last time. Send a report to help fix the problem?";
    }

    String getNeutralButtonText() {
        return "Send";
    }

    String getNegativeButtonText() {
        return "Don't send";
    }

    String getPositiveButtonText() {
        return "Always send";
    }
}
