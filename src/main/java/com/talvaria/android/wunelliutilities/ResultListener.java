package com.talvaria.android.wunelliutilities;

import android.os.Bundle;

/**
 * Receives results delivered to a TalvariaResultReceiver.
 */
public interface ResultListener {

    /**
     * Called when a result is delivered.
     *
     * @param resultCode The result type returned.
     * @param resultData Any data associated with the result.
     */
    void onResult(int resultCode, Bundle resultData);
}
