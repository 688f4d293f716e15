package com.talvaria.android.wunelliutilities.base;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * IntentService that hands each intent, with the ResultReceiver found under RESULT_RECEIVER, to
 * the work method. Subclasses override the work method under one of its names; each name hands on
 * to the next, so the overridden one runs.
 */
public abstract class AsyncServiceBase extends IntentService {

    public static final String RESULT_RECEIVER = "result_receiver", KEY_RESULT_RECEIVER = RESULT_RECEIVER,
            EXTRA_RECEIVER = RESULT_RECEIVER, EXTRA_RESULT_RECEIVER = RESULT_RECEIVER,
            RESULT_RECEIVER_EXTRA = RESULT_RECEIVER, RECEIVER_KEY = RESULT_RECEIVER;
    public static final String SENDER_TAG_KEY = "sender_tag", RESULT_SERVICE_KEY = SENDER_TAG_KEY,
            RESULT_EXTRA_CLASS_RAN = SENDER_TAG_KEY;
    public static final int RESULT_SUCCESS = 1;

    public AsyncServiceBase(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onHandleIntent((ResultReceiver) intent.getParcelableExtra(RESULT_RECEIVER), intent);
    }

    /** The work method; returns whether the work succeeded. */
    protected boolean onHandleIntent(ResultReceiver receiver, Intent intent) { return handleWork(receiver, intent); }

    protected boolean handleWork(ResultReceiver receiver, Intent intent) { return processIntent(receiver, intent); }

    protected boolean processIntent(ResultReceiver receiver, Intent intent) { return processRequest(receiver, intent); }

    protected boolean processRequest(ResultReceiver receiver, Intent intent) { return handleIntent(receiver, intent); }

    protected boolean handleIntent(ResultReceiver receiver, Intent intent) { return insertPulses(receiver, intent); }

    protected boolean insertPulses(ResultReceiver receiver, Intent intent) { return false; }

    /** Sends the result when a receiver was given. */
    protected void sendResult(ResultReceiver receiver, int resultCode, Bundle resultData) {
        if (receiver != null) {
            receiver.send(resultCode, resultData);
        }
    }
}
