package app.crash;

import android.content.DialogInterface;

class PositiveClickListener
  implements DialogInterface.OnClickListener
{
  final PromptDialogRunnable parent;

  PositiveClickListener(PromptDialogRunnable parent) {
    this.parent = parent;
  }

  public void onClick(DialogInterface dialog, int which) {
    // Sets always-send before counting down, so the woken thread observes it.
    parent.controller.setAlwaysSend(true);
    parent.decision.setDecision(true);
    dialog.dismiss();
  }
}
