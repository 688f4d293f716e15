/*
 * Each message handled on the given looper makes the service process its pending documents. The
 * service then stops itself for the start id carried in arg1.
 */
package com.talvaria.android.vanguard.documents;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs document processing on the service's background thread.
 */
final class ProcessorHandler extends Handler {
    final ServiceDocumentProcessor processor;
    public ProcessorHandler(ServiceDocumentProcessor processor, Looper looper) {
        super(looper);

        this.processor = processor;
    }

    @Override
    public void handleMessage(Message msg) {
        processor.processPendingDocuments();
        processor.stopSelf(msg.arg1);
    }
}
