package com.talvaria.android.vanguard.setup;

import android.os.AsyncTask;

/**
 * Represents a step in the setup process
 */
abstract class SetupTask extends AsyncTask<Void, Void, SetupResult>
{

    /**
     * AsyncTask allows a single execute per instance, so each step object can be started only
     * once.
     */
    public void start()
    {
        super.execute();
    }

    /**
     * Gets the name of this task for logging purposes.
     */
    public abstract String getTaskName();

}
