/*
 * Turns telephony call-state callbacks into the listener's own call states and counts incoming and
 * outgoing calls. An off-hook change counts as incoming when ringing was seen since the last idle,
 * and as outgoing otherwise. Idle clears both flags, so the next call is classified afresh.
 */
package com.talvaria.android.vanguard.journeys;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallStateListener extends PhoneStateListener {
    public static final int STATE_UNKNOWN=-1;
    public static final int STATE_IDLE=0;   //phone is idle / no call in progress
    public static final int STATE_INCOMING=1;
    public static final int STATE_OUTGOING=2;
    public static final int STATE_RINGING=3;

    private int callState;
    private boolean ringing;
    /**
     * Set by the first off-hook after idle. Later off-hook callbacks before the next idle return
     * early, so one call is counted only once.
     */
    private boolean offHookSeen=false;
    int outgoingCallCount=0;
    int incomingCallCount=0;
    Context context;

    public CallStateListener(Context context ) {
        this.context=context;
    }

    public int getCallState() {
        return callState;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                callState=STATE_IDLE;
                ringing=false;
                offHookSeen=false;
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                callState=STATE_RINGING;
                ringing = true;
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (offHookSeen)
                    return;

                offHookSeen=true;

                if (ringing) {
                    //was ringing, so must be incoming
                    callState=STATE_INCOMING;
                    incomingCallCount++;

                } else {
                    //wasn't ringing, so must be outgoing
                    callState=STATE_OUTGOING;
                    outgoingCallCount++;
                }


                ringing = false;  //reset "ringing" here anyway
                break;

            // Any state other than the three telephony constants reports STATE_UNKNOWN and leaves
            // the flags and counters untouched.
            default:
                callState=STATE_UNKNOWN;
        }
    }

    /**
     * Hands this listener and the given journey id to a new InsertJourneyTask through execute.
     */
    public void scheduleTask(long journeyId) {
        InsertJourneyTask task = new InsertJourneyTask(this);
        task.execute(journeyId);
    }


}
