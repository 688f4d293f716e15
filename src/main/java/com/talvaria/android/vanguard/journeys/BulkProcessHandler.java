package com.talvaria.android.vanguard.journeys;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs one bulk pass on the service's worker looper. arg2 is 1 when the start was a WiFi trigger.
 */
class BulkProcessHandler extends Handler {
    private final ServiceBulkProcess service;

    BulkProcessHandler(ServiceBulkProcess service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        service.startBulkProcessing(msg.arg2 == 1, msg.getData().getString(ServiceBulkProcess.TRIGGER_SOURCE));
    }
}
