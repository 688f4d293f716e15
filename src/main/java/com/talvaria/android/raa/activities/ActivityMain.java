/*
 * Main screen that hosts MainFragment under a toolbar with a settings button and keeps background
 * work going while no journey is recording. Each onResume either jumps to ActivityRecord when
 * ServiceRecordJourney reports a recording, or does three things: starts autostart, registers
 * recordingStateReceiver for the recording-state broadcast, and starts ServiceBulkProcess. onPause
 * undoes the registration.
 */
package com.talvaria.android.raa.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import app.settings.MainFragment;

import com.talvaria.android.app.R;
import com.talvaria.android.app.RAA;
import com.talvaria.android.vanguard.AnalyticsTrackerId;
import com.talvaria.android.vanguard.autostart.AutostartHelper;
import com.talvaria.android.vanguard.journeys.ServiceBulkProcess;
import com.talvaria.android.vanguard.journeys.ServiceRecordJourney;

/**
 * The main screen.
 */
public class ActivityMain
    extends AppCompatActivity {

  /**
   * A single receiver instance per activity, so the object unregistered in onPause is the same one
   * registered in onResume.
   */
  private BroadcastReceiver recordingStateReceiver = new RecordingStateReceiver(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_default_settings);
    ((RAA) getApplication()).getTracker(AnalyticsTrackerId.APP_TRACKER);

    getWindow().setBackgroundDrawable(null);

    setupToolbar();

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.replace(R.id.activity_main_fragment_container, new MainFragment(),
        MainFragment.class.getSimpleName());
    ft.commit();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (ServiceRecordJourney.isRecording()) {
      // This branch skips registering the receiver, which is why onPause must tolerate
      // unregistering one that is not registered. This activity is not finished, so it stays
      // beneath the recording screen.
      startActivity(new Intent(this, ActivityRecord.class));
    } else {

      AutostartHelper.start(this);

      LocalBroadcastManager.getInstance(this).registerReceiver(recordingStateReceiver,
          new IntentFilter("com.talvaria.android.vanguard.recording_state_changed_broadcast"));

      // The triggersource extra names this activity as the caller. The service is started on every
      // non-recording resume, not only the first.
      Intent intent = new Intent(this, ServiceBulkProcess.class);
      intent.putExtra("triggersource", "ActivityMain");
      startService(intent);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    try {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(recordingStateReceiver);
    } catch (IllegalArgumentException exception) {
      // if an attempt is made to unregister a receiver that has already been unregistered,
      // ignore the exception and carry on
    }
  }

  private void setupToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);

    toolbar.findViewById(R.id.action_bar_red_settings).setOnClickListener(new MainSettingsClickListener(this));

    setSupportActionBar(toolbar);
    ActionBar ab = getSupportActionBar();
    // No up arrow, since this is a top-level screen; settings are reached through the custom
    // button wired above.
    ab.setDisplayHomeAsUpEnabled(false);
    ab.setDisplayShowTitleEnabled(false);
  }
}
