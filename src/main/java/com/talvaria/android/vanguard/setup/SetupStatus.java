package com.talvaria.android.vanguard.setup;

/**
 * Indicates the outcome of a task
 */
public enum SetupStatus
{
    /**
     * Continue to the next step
     */
    OK,
    /**
     * The current step failed
     */
    ERROR,
    /**
     * Setup has failed irrecoverably and must terminate
     */
    TERMINATE,
    /**
     * Indicates a successful process
     */
    SUCCESS,

    /**
     * Indicates that the current setup step must be retried.
     */
    RETRY,

    /**
     * Indicates that an Internet connection is required in order to continue.
     */
    INTERNET_CONNECTION_REQUIRED

}
