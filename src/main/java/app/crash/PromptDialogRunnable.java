package app.crash;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ScrollView;
import android.widget.TextView;
import app.settings.CrashSettings;

/**
 * Builds and shows the send-report dialog; each button records the user's choice in the shared
 * latch.
 */
class PromptDialogRunnable
  implements Runnable
{
  final CrashController controller;
  final Activity activity;
  final UserDecisionLatch decision;
  final PromptStrings promptStrings;
  final CrashSettings settings;

  PromptDialogRunnable(CrashController controller, Activity activity, UserDecisionLatch decision, PromptStrings promptStrings, CrashSettings settings) {
    this.controller = controller;
    this.activity = activity;
    this.decision = decision;
    this.promptStrings = promptStrings;
    this.settings = settings;
  }

  /**
   * Creates views and shows a dialog, so this must run on the activity's UI thread.
   */
  public void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    NeutralClickListener neutralListener = new NeutralClickListener(this);
    float density = activity.getResources().getDisplayMetrics().density;
    int padding = controller.toPixels(density, 5);
    TextView textView = new TextView(activity);
    // 15 is Linkify.ALL: web, email, phone and map addresses in the message become links.
    textView.setAutoLinkMask(15);
    textView.setText(promptStrings.getMessage());
    textView.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
    textView.setPadding(padding, padding, padding, padding);
    // Kept unfocusable so the text does not take focus away from the dialog buttons.
    textView.setFocusable(false);
    ScrollView scrollView = new ScrollView(activity);
    scrollView.setPadding(controller.toPixels(density, 14), controller.toPixels(density, 2), controller.toPixels(density, 10), controller.toPixels(density, 12));
    scrollView.addView(textView);
    // Not cancelable, so back or outside taps cannot dismiss it; only a button can close it, and
    // every button sets the decision that releases the waiting thread.
    builder.setView(scrollView).setTitle(promptStrings.getTitle()).setCancelable(false).setNeutralButton(promptStrings.getNeutralButtonText(), neutralListener);
    // The neutral button is always present; the negative and positive buttons appear only when
    // settings enable them.
    if (settings.negativeButtonEnabled) {
      NegativeClickListener negativeListener = new NegativeClickListener(this);
      builder.setNegativeButton(promptStrings.getNegativeButtonText(), negativeListener);
    }
    if (settings.positiveButtonEnabled) {
      PositiveClickListener positiveListener = new PositiveClickListener(this);
      builder.setPositiveButton(promptStrings.getPositiveButtonText(), positiveListener);
    }
    builder.show();
  }
}
