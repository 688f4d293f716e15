package com.talvaria.android.vanguard.setup;

/**
 * Outcome of one setup step, which ResultHandler reads to choose the next step.
 */
class SetupResult
{

    /**
     * Fixed at construction. The only constructor is private and every factory passes a non-null
     * constant.
     */
    private SetupStatus status;
    private Exception error;

    private SetupResult(SetupStatus status)
    {
        this.status = status;
    }

    /**
     * Creates a new result instance indicating that the task completed
     * successfully.
     */
    public static SetupResult ofOk()
    {
        return new SetupResult(SetupStatus.OK);
    }

    /**
     * Creates a new result instance indicating that the task failed.
     */
    public static SetupResult ofError()
    {
        return new SetupResult(SetupStatus.ERROR);
    }

    /**
     * Creates a new result instance indicating that setup has failed and should
     * be terminated.
     */
    public static SetupResult ofTerminate()
    {
        return new SetupResult(SetupStatus.TERMINATE);
    }

    /**
     * Creates a new result instance indicating that task completed
     * successfully.
     */
    public static SetupResult ofSuccess()
    {
        return new SetupResult(SetupStatus.OK);
    }

    /**
     * Creates a new result instance indicating that the current task should
     * be retried.
     */
    public static SetupResult ofRetry()
    {
        return new SetupResult(SetupStatus.RETRY);
    }

    /**
     * Creates a new result instance indicating that an Internet connection is
     * required.
     */
    public static SetupResult ofInternetRequired()
    {
        return new SetupResult(SetupStatus.INTERNET_CONNECTION_REQUIRED);
    }

    public boolean isOk()
    {
        return hasStatus(SetupStatus.OK);
    }

    public boolean isTerminate()
    {
        return hasStatus(SetupStatus.TERMINATE);
    }

    public boolean isRetry()
    {
        return hasStatus(SetupStatus.RETRY);
    }

    public boolean isInternetRequired()
    {
        return hasStatus(SetupStatus.INTERNET_CONNECTION_REQUIRED);
    }

    /**
     * Compares by identity, which works for enum constants.
     */
    public boolean hasStatus(SetupStatus expectedStatus)
    {
        return this.status != null && this.status == expectedStatus;
    }

    public void setError(Exception error)
    {
        this.error = error;
    }

}
