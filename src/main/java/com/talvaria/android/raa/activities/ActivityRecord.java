/*
 * Recording screen that starts a journey as soon as it is created and turns recorder callbacks
 * into dialogs. Layout sizing waits for a global layout pass. The stop button and dialogs report
 * back through onResult, onSettingChanged and onIncidentAction. Journey-end callbacks show a
 * result dialog, or finish at once when paused. A Handler restarts a 5 second timer on every
 * touch, resume and pause, after first restoring full brightness and hiding the black overlay
 * through finishRecording(false).
 */
package com.talvaria.android.raa.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.gms.analytics.GoogleAnalytics;

import app.dialog.AlertDialogFragment;
import app.dialog.AlertResultListener;
import app.dialog.BooleanSettingListener;
import app.dialog.ConfirmDialogFragment;
import app.dialog.IncidentDetectedDialogFragment;
import app.dialog.IncidentDetectedListener;

import com.talvaria.android.app.R;
import com.talvaria.android.app.RAA;
import com.talvaria.android.vanguard.AnalyticsTrackerId;
import com.talvaria.android.vanguard.journeys.ServiceRecordJourney;
import com.talvaria.android.vanguard.ui.activities.VanguardRecordingActivity;
import com.talvaria.android.wunelliutilities.Logger;

/**
 * Activity to handle UI while a journey is being recorded.
 */
public class ActivityRecord
        extends VanguardRecordingActivity implements AlertResultListener,
        BooleanSettingListener, IncidentDetectedListener {

  /**
   * Boolean extra read in onCreate. When true, the first onResume keeps the screen open even if no
   * recording is reported yet.
   */
  public static final String EXTRA_START = "key_start";

  private static final int REQUEST_RECORD = 9000;
  private static final String shortJourneyDialogTag = "confirmdialog_shortjourney";
  private static final String recordingDialogTag = "confirmdialog_recording";
  private static final String journeyDeletedTag = "alertdialog_journey_deleted";
  private static final String journeySuccessTag = "alertdialog_journey_success";
  private static final String mockLocationTag = "tag_alertdialog_mock";
  private static final String noGpsTag = "tag_alertdialog_no_gps";
  /**
   * Delay in milliseconds before hideBlackViewTask runs, counted from the latest call to
   * showLowBatteryWarning.
   */
  private static final int IDLE_TIMEOUT_MS = 5000;
  private Handler handler;
  private Runnable hideBlackViewTask = new RecordStartRunnable(this);
  /**
   * Set only from EXTRA_START and cleared on the first onResume, so it covers exactly one resume.
   */
  private boolean startRequested;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_record);
    ((RAA) getApplication()).getTracker(AnalyticsTrackerId.APP_TRACKER);

    if (getIntent() != null && getIntent().hasExtra(EXTRA_START)) {
      startRequested = getIntent().getBooleanExtra(EXTRA_START, false);
    }

    View rl = findViewById(R.id.activity_record_layout);

    View v_ring = findViewById(R.id.activity_record_yellow_ring);
    View whiteRingView = findViewById(R.id.activity_record_white_ring);
    View stopView = findViewById(R.id.activity_record_btn_stop);

    // if run from onCreate(), measured dimensions are 0, so lay out and measure the views
    // and size everything afterwards
    ViewTreeObserver vto = rl.getViewTreeObserver();
    // RecordLayoutSizer receives the root view plus the ring and stop views so it can size them
    // once real dimensions are known.
    vto.addOnGlobalLayoutListener(new RecordLayoutSizer(this, rl, v_ring, whiteRingView,stopView));

    findViewById(R.id.activity_record_btn_stop).setOnClickListener(new RecordClickListener(this));

    // Recording is started here whether or not EXTRA_START was passed.
    startRecording();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // A screen opened without a start request closes itself once it finds no recording, for
    // example when brought back after the journey has ended.
    if(!startRequested && !ServiceRecordJourney.isRecording()) {
      finish();
    }else{
      showLowBatteryWarning();
      startRequested = false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    showLowBatteryWarning();

    return super.onTouchEvent(event);
  }

  @Override
  protected void onStart() {
    super.onStart();
    GoogleAnalytics.getInstance(this).a(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    GoogleAnalytics.getInstance(this).c(this);
  }

  @Override
  protected void onPause() {
    showLowBatteryWarning();
    super.onPause();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_RECORD:
        // Only RESULT_OK for REQUEST_RECORD calls startRecording again. Canceled or other result
        // codes, and any other request code, do nothing.
        switch (resultCode) {
          case RESULT_OK:
            startRecording();
            break;
          case RESULT_CANCELED: // fall through
          default:
            break;
        }
        break;
      default:
        // unknown request
        break;
    }
  }

  @Override
  public void requestPermissions() {
    // The mock-location and GPS-disabled dialogs both use tags that onSettingChanged maps to
    // finish, so answering either closes the screen.
    AlertDialogFragment f = AlertDialogFragment.newInstance(ActivityRecord.mockLocationTag,
            getString(R.string.dialogalert_mocklocations_title),
            getString(R.string.dialogalert_mocklocations_message), true);
      f.show(getSupportFragmentManager(), ActivityRecord.mockLocationTag);
  }

  @Override
  public void onLocationDisabled() {
    AlertDialogFragment f = AlertDialogFragment.newInstance(ActivityRecord.noGpsTag,
            getString(R.string.dialogalert_gpsdisabled_title),
            getString(R.string.dialogalert_gpsdisabled_message), true);
    f.show(getSupportFragmentManager(), ActivityRecord.noGpsTag);
  }

  @Override
  public void refreshJourneyUi() {
    Logger.logInfoAuto(this, "onRecordingStarted");
  }

  @Override
  public void onFirstLocation(Location location) {
    Logger.logInfoAuto(this, "onFirstLocationReceived");
  }

  @Override
  public void onLocationChanged(Location location) { }

  @Override
  public void onRecordingStopped() {
    Logger.logInfoAuto(this, "onRecordingStopped");
  }

  @Override
  public void updateRecordingState(boolean discarded, boolean autostopped) {
    // While paused no dialog is shown and the screen finishes directly. Otherwise the discarded or
    // success dialog is shown, and its tag later leads onSettingChanged to finish.
    if(discarded){
      if(!isPaused()) {
        AlertDialogFragment f = AlertDialogFragment
                .newInstance(ActivityRecord.journeyDeletedTag,
                        getString(R.string.dialogalert_discardedjourney_title),
                        getString(R.string.dialogalert_discardedjourney_message), true);
        f.show(getSupportFragmentManager(), ActivityRecord.journeyDeletedTag);
      }else{
        finish();
      }
    }else if(!isPaused()){
      AlertDialogFragment f = AlertDialogFragment
              .newInstance(ActivityRecord.journeySuccessTag,
                      getString(R.string.dialogalert_successfuljourney_title),
                      getString(R.string.dialogalert_successfuljourney_message), true);
      f.show(getSupportFragmentManager(), ActivityRecord.journeySuccessTag);
    }else{
      finish();
    }
  }

  @Override
  public void onConfirmStopRequested() {
    ConfirmDialogFragment f = ConfirmDialogFragment
        .newInstance(ActivityRecord.recordingDialogTag,
            getString(R.string.dialogconfirm_recording_title),
            getString(R.string.dialogconfirm_recording_message),
            getString(R.string.dialogconfirm_recording_positive),
            getString(R.string.dialogconfirm_recording_negative));
    f.show(getSupportFragmentManager(), ActivityRecord.recordingDialogTag);
  }

  @Override
  public void startCountdown(long delayToStop) {
    long s = delayToStop;

    String message;
    // The message is chosen by value. 45 gives the seconds message with 45, and 60 gives the
    // single message. 150 gives the plural message with "2", because s / 60 is integer division.
    // 119 and any negative value still take the seconds branch.
    if (s < 120 && s != 60) {
      message = getString(R.string.dialogconfirm_shortjourney_message_seconds, s);
    } else if (s == 60) {
      message = getString(R.string.dialogconfirm_shortjourney_message_single);
    } else {
      message = getString(R.string.dialogconfirm_shortjourney_message_plural, Long.toString(s / 60));
    }

    // The message is built even when paused, but the dialog is shown only while not paused.
    if (!isPaused()) {
      ConfirmDialogFragment f = ConfirmDialogFragment.newInstance(ActivityRecord.shortJourneyDialogTag,
          getString(R.string.dialogconfirm_shortjourney_title), message,
          getString(R.string.dialogconfirm_shortjourney_positive),
          getString(R.string.dialogconfirm_shortjourney_negative));
      f.show(getSupportFragmentManager(), ActivityRecord.shortJourneyDialogTag);
    }

  }

  @Override
  public void onResult(String tag, boolean confirmed) {
    // A confirmed short-journey dialog stops recording directly, while a confirmed
    // stop-confirmation dialog goes through requestStop. Declining either one does nothing.
    if (tag.equals(ActivityRecord.shortJourneyDialogTag)) {
      if (confirmed) {
        stopRecording();
      }
    } else if (tag.equals(ActivityRecord.recordingDialogTag) && confirmed) {
      requestStop();
    }
  }

  @Override
  public void onSettingChanged(String tag, boolean value) {
    // All four tags finish the screen whatever the boolean value is. Other tags are ignored.
    if (tag.equals(ActivityRecord.journeyDeletedTag) || tag.equals(ActivityRecord.journeySuccessTag)) {
      finish();
    }else if(tag.equals(ActivityRecord.mockLocationTag) || tag.equals(ActivityRecord.noGpsTag)){
      finish();
    }
  }

  private static final String eventAlertTag = "tag_event_alert";

  @Override
  public void onEventAlertDetected() {
    IncidentDetectedDialogFragment.newInstance(eventAlertTag, getString(R.string.dialogincident_generic_title),
        getString(R.string.dialogincident_generic_message), true).show(getSupportFragmentManager(), eventAlertTag);
  }

  @Override
  public void onEventAlertCleared() {
    // The alert is looked up by the same tag it was shown with, so a clear with no alert on screen
    // does nothing.
    android.support.v4.app.Fragment alert = getSupportFragmentManager().findFragmentByTag(eventAlertTag);
    if (alert != null) {
      ((IncidentDetectedDialogFragment) alert).dismiss();
    }
  }

  @Override
  public void onIncidentAction(String requestId, int action) {
    // Any action other than cancel sends the alert. The emergency flag is true only for
    // ACTION_EMERGENCY, which also dials.
    if (action == IncidentDetectedDialogFragment.ACTION_CANCEL) {
      cancelEventAlert();
    } else {
      sendEventAlert(action == IncidentDetectedDialogFragment.ACTION_EMERGENCY);
      if (action == IncidentDetectedDialogFragment.ACTION_EMERGENCY) {
        dialEmergencyNumber();
      }
    }
  }

  /**
   * Each call removes every pending callback and message on the handler, not only
   * hideBlackViewTask, then posts the task again. The 5000 ms delay therefore restarts from the
   * latest touch, resume or pause.
   */
  final void showLowBatteryWarning() {
    finishRecording(false);

    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    } else {
      handler = new Handler();
    }
    handler.postDelayed(hideBlackViewTask, IDLE_TIMEOUT_MS);
  }

  /**
   * true shows the black overlay and sets window brightness to 0. false hides the overlay with
   * GONE and sets brightness to 1, the top of the 0 to 1 range.
   */
  final void finishRecording(boolean withBlackScreen) {
    View blackView = findViewById(R.id.activity_record_black_view);
    blackView.setVisibility(withBlackScreen ? View.VISIBLE : View.GONE);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.screenBrightness = withBlackScreen ? 0F : 1F;
    getWindow().setAttributes(layoutParams);
  }
}
