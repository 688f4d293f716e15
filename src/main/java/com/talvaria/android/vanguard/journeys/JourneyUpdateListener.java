package com.talvaria.android.vanguard.journeys;

/**
 * Callback interface for the Journey Update AsyncTask, reporting the
 * exit-state of the update operation.
 *
 */
public interface JourneyUpdateListener {

  /**
   * Called when the JourneyUpdateTask completes normally.
   * @param resultMessage - the result message of the task
   */
  void onSuccess(String resultMessage);

  /**
   * Called when the JourneyUpdateTask fails.
   * @param resultMessage - the failure message of the task
   */
  void onFailure(String resultMessage);
}
