/*
 * Forwards results delivered to an Android ResultReceiver to one ResultListener. The listener is
 * set after construction and can be replaced at any time, and results that arrive while it is null
 * are dropped.
 */
package com.talvaria.android.wunelliutilities;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class TalvariaResultReceiver extends ResultReceiver {

    public static String RESULT_TYPE_KEY = "result_type_key";
    /**
     * All three names hold the same key string, copied when the class loads.
     */
    public static String RESULT_CODE = RESULT_TYPE_KEY, RESULT_CODE_KEY = RESULT_TYPE_KEY;
    public static String RESULT_MESSAGE_KEY = "result_message_key";
    private ResultListener listener = null;

    public TalvariaResultReceiver(Handler handler) {
        super(handler);
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setListener(ResultListener listener) { setResultListener(listener); }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            listener.onResult(resultCode, resultData);
        }
    }
}
