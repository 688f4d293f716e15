/*
 * Entry point that either routes a deep link to another screen or runs the inherited setup flow
 * behind a splash layout. A URI host matching the settings or start-recording strings forwards to
 * that activity and finishes, the error host shows a dialog, and anything else starts setup. Setup
 * callbacks then open the main screen, the welcome screen or the terms fragment. Dialog responses
 * come back through onSettingChanged, keyed by the tag strings.
 */
package com.talvaria.android.raa.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.analytics.GoogleAnalytics;

import app.dialog.AlertDialogFragment;
import app.dialog.BooleanSettingListener;
import settings.TermsFragment;
import settings.TermsListener;

import com.talvaria.android.app.R;
import com.talvaria.android.app.RAA;
import com.talvaria.android.vanguard.AnalyticsTrackerId;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.setup.SetupActivity;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.util.List;

/**
 * The Activity that runs when the app is started.
 */
public class ActivityLauncher
    extends SetupActivity
    implements TermsListener, BooleanSettingListener {

  private static final String registerFailTag = "tag_alert_dialog_register_fail";
  private static final String noInternetTag = "tag_alert_dialog_no_internet";
  private static final String webErrorTag = "tag_alert_dialog_web_error";
  private static final String noGooglePlayTag = "tag_alert_dialog_no_google_play";
  /**
   * True only between onResume and onPause. onTimeout reads it so a dialog is not shown while the
   * activity is in the background.
   */
  private boolean resumed;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    Uri uri = intent.getData();

    boolean start = true;

    if (uri != null) {
      List<String> path = uri.getPathSegments();
      String action = uri.getHost();
      // A null or empty host, like an unrecognised one, leaves start true, so the normal splash
      // and setup run.
      if (!StringUtils.isNullOrEmpty(action)) {
        if (action.equals(getString(R.string.app_schema_settings))) {
          Intent newIntent = new Intent(this, ActivitySettings.class);
          newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(newIntent);
          finish();
          start = false;
        } else if (action.equals(getString(R.string.app_start_recording))) {
          Intent newIntent = new Intent(this, ActivityRecord.class);
          newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          // EXTRA_START makes ActivityRecord stay open on its first onResume even before a
          // recording is reported.
          newIntent.putExtra(ActivityRecord.EXTRA_START, true);
          startActivity(newIntent);
          finish();
          start = false;
        } else if (action.equals(getString(R.string.app_schema_error))) {
          // The error text is the first path segment; an error link with no path segments shows
          // an empty message.
          String error = path.isEmpty() ? "" : path.get(0);
          AlertDialogFragment f = AlertDialogFragment
              .newInstance(webErrorTag, getString(R.string.generic_error_title), error, true);
          f.show(getSupportFragmentManager(), webErrorTag);
          // This branch leaves the activity open with no layout and no setup. A response carrying
          // webErrorTag opens the main screen through onSettingChanged.
          start = false;
        }
      }
    }

    if (start) {
      setContentView(R.layout.activity_splash);
      ((RAA) getApplication()).getTracker(AnalyticsTrackerId.APP_TRACKER);

      startSetup();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    GoogleAnalytics.getInstance(this).a(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    checkResumed();
    GoogleAnalytics.getInstance(this).c(this);
  }

  @Override
  public void onSetupStarted() {
  }

  @Override
  public void onSetupCancelled() {
    finish();
  }

  @Override
  public void onSetupReady() {
    checkResumed();
    openMain();
  }

  @Override
  public void onSetupComplete() {
    checkResumed();
    // While the first run is pending, the terms are shown inside the splash container. Accepting
    // them goes through onAccepted to the welcome screen.
    if (SettingsUtils.isFirstRunPending(this)) {
      showSplashFragment();
    } else {
      openWelcome();
    }
  }

  @Override
  public void onRecordRequested() {
    checkResumed();
    // No EXTRA_START is added, so ActivityRecord's onResume keeps that screen open only if
    // ServiceRecordJourney already reports a recording.
    Intent i = new Intent(this, ActivityRecord.class);
    startActivity(i);
    finish();
  }

  private void openMain() {
    Intent intent = new Intent(this, ActivityMain.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startAfterDelay(intent);
  }

  @Override
  public void onAccepted() {
    // Accepting the terms here clears the first-run-pending flag, so a later onSetupComplete opens
    // the welcome screen again.
    SettingsUtils.setFirstRunPending(this, false);
    openWelcome();
  }

  @Override
  public void onRetryRequested() {
    onRetry();
  }

  @Override
  public void onTimeout() {
    checkResumed();
    // The dialog is only created while resumed. A timeout that arrives in the background shows
    // nothing.
    if (resumed) {
      AlertDialogFragment f = AlertDialogFragment
          .newInstance(null, getString(R.string.dialog_splash_timeout_title),
              getString(R.string.dialog_splash_timeout_message),
              getString(R.string.dialog_splash_button), false);
      f.setListener(new LauncherTimeoutListener(this));
      f.show(getSupportFragmentManager(), null);
    }
  }

  private void onRetry() {
    checkResumed();
  }

  private void checkResumed() {
    if (resumed) {
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumed = true;
  }

  @Override
  protected void onPause() {
    resumed = false;
    super.onPause();
  }

  private void openWelcome() {
    Intent intent = new Intent(this, ActivityWelcome.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startAfterDelay(intent);
  }

  /**
   * Replaces the splash content with TermsFragment unless the activity is finishing.
   * commitAllowingStateLoss lets the replace go through even after state has been saved, but then
   * the change may not survive a restore.
   */
  private void showSplashFragment() {
    if (!isFinishing() && this != null) {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.replace(R.id.activity_splash_container, new TermsFragment(),
          TermsFragment.class.getSimpleName());
      ft.commitAllowingStateLoss();
    }
  }

  @Override
  public void onSettingChanged(String tag, boolean value) {
    // Register-failure and no-internet responses close the screen, and a web-error response opens
    // the main screen. Any other tag is ignored, and the boolean value is never read.
    if (tag.equals(registerFailTag)) {
      finish();
    } else if (tag.equals(noInternetTag)) {
      finish();
    } else if (tag.equals(webErrorTag)) {
      openMain();
    }
  }
}
