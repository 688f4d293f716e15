/*
 * Reacts to the app's three event-alert response broadcasts by updating the shared
 * ServiceRecordJourney. A cancel clears the braking event. A call or emergency response records
 * the user's choice in eventAlertScreenState and restarts eventAlertTimeoutTask on a fresh
 * Handler. The action checks are separate ifs, but the three action strings differ, so at most one
 * branch runs per intent.
 */
package com.talvaria.android.vanguard.journeys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.talvaria.android.vanguard.eventalerts.UserInteraction;
import com.talvaria.android.wunelliutilities.Logger;

class EventAlertReceiver extends BroadcastReceiver {
    final ServiceRecordJourney journey;

    EventAlertReceiver(ServiceRecordJourney journey) {
        this.journey = journey;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.talvaria.android.vanguard.eventalert_cancel")) {
            Logger.logInfo(journey, "ServiceRecordJourney", "Received BROADCAST_EVENTALERT_RESPONSE_CANCEL from app");
            journey.clearBrakingEvent();

        }

        if (intent.getAction().equals("com.talvaria.android.vanguard.eventalert_callme")) {
            Logger.logInfo(journey, "ServiceRecordJourney", "Received BROADCAST_EVENTALERT_RESPONSE_CALL from app");

            journey.eventAlertScreenState = UserInteraction.REQUESTED_CALL;

            //cancel existing Handler
            if (journey.eventAlertHandler != null) {
                // Dropping pending callbacks first means a timeout task queued by an earlier
                // response cannot still run beside the new one.
                journey.eventAlertHandler.removeCallbacksAndMessages(null);
                journey.eventAlertHandler = null;
            }
            journey.eventAlertHandler = new Handler();
            // post queues the task for the next pass of the looper, with no delay. The new Handler
            // binds to the looper of the thread calling onReceive.
            journey.eventAlertHandler.post(journey.eventAlertTimeoutTask);
        }

        if (intent.getAction().equals("com.talvaria.android.vanguard.eventalert_emergency")) {
            Logger.logInfo(journey, "ServiceRecordJourney", "Received BROADCAST_EVENTALERT_RESPONSE_EMERGENCY  from app");

            journey.eventAlertScreenState = UserInteraction.EMERGENCY_SERVICES_CALLED;

            //cancel existing Handler
            if (journey.eventAlertHandler != null) {
                journey.eventAlertHandler.removeCallbacksAndMessages(null);
                journey.eventAlertHandler = null;
            }
            journey.eventAlertHandler = new Handler();
            journey.eventAlertHandler.post(journey.eventAlertTimeoutTask);
        }

    }
}
