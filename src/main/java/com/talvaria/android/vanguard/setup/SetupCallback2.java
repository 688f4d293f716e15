/*
 * Lets each setup task report itself and its result when done.
 */
package com.talvaria.android.vanguard.setup;

interface SetupCallback2 {
    public void onTaskComplete(SetupTask task, SetupResult result);
}
