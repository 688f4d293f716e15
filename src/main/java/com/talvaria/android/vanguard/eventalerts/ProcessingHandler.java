/*
 * Runs on the service's background looper. Each message triggers one full pass over pending event
 * alerts, then asks the service to stop for the start ID in arg1.
 */
package com.talvaria.android.vanguard.eventalerts;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ProcessingHandler extends Handler {
    final ServiceEventAlertProcessor processor;

    public ProcessingHandler(ServiceEventAlertProcessor processor, Looper looper) {
        super(looper);

        this.processor = processor;
    }

    @Override
    public void handleMessage(Message msg) {
        // Process the pending event alerts.
        processor.processEventAlerts();

        processor.stopSelf(msg.arg1);
    }
}
