package com.talvaria.android.vanguard.journeys;

/**
 * Receives the outcome of SetDorlaVoTask on the UI thread, along with the task's status
 * message.
 */
public interface RoleCallback {
    void onSuccess(String message);
    void onFailure(String message);
}
