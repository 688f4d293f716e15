/*
 * Receives GetRslTask's outcome: either the parsed road segment reply or an error message.
 */
package com.talvaria.android.vanguard.journeys;

import com.talvaria.android.vanguard.webservicepojo.RSLConnectResponse;

public interface RslCallback {
    void onRslReceived(RSLConnectResponse response);
    void onRslError(String message);
}
