/*
 * Writes one row of call counts for the current user to the phone activity content provider on a
 * background thread. The single Long passed to execute fills column a. The counts are read from
 * the owning CallStateListener when the task runs, not when it is created.
 */
package com.talvaria.android.vanguard.journeys;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.users.UserProviderUtils;

class InsertJourneyTask extends AsyncTask<Long, Void, Void> {
        final CallStateListener owner;
        InsertJourneyTask(CallStateListener ownerInstance) {
            owner = ownerInstance;
        }

        @Override
        protected Void doInBackground(Long... Params) {
            ContentValues values = new ContentValues();
            values.put("a", Params[0]);
            values.put("c", owner.outgoingCallCount);
            values.put("b", owner.incomingCallCount);
            values.put("d", UserProviderUtils.getCurrentUserId(owner.context));

            owner.context.getContentResolver().insert(ContentProviderVanguard.phoneActivityUri, values);
            return null;
        }
    }
