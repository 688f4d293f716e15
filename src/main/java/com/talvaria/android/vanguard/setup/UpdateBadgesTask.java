/*
 * The background step does no work. onPostExecute starts a separate BadgeSyncTask and reports ok
 * at once, without waiting for the sync to finish.
 */
package com.talvaria.android.vanguard.setup;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import badges.BadgeSyncTask;

class UpdateBadgesTask extends SetupTask {
    private Context context;
    private SetupCallback2 listener;

    public UpdateBadgesTask(Context context, SetupCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected SetupResult doInBackground(Void... params) {
        return SetupResult.ofOk();
    }

    @Override
    protected void onPostExecute(SetupResult result) {
        // From Honeycomb on, plain execute runs AsyncTasks one at a time, so the thread pool lets
        // the sync run alongside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new BadgeSyncTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.context);
        } else {
            new BadgeSyncTask(null).execute(this.context);
        }
        listener.onTaskComplete(this, result);
    }

    @Override
    public String getTaskName() {
        return "UpdateBadges";
    }

}
