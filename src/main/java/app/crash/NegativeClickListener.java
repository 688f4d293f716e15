package app.crash;

import android.content.DialogInterface;

class NegativeClickListener
  implements DialogInterface.OnClickListener
{
  final PromptDialogRunnable parent;

  NegativeClickListener(PromptDialogRunnable parent) {
    this.parent = parent;
  }

  public void onClick(DialogInterface dialog, int which) {
    // Declines sending and releases the waiting thread with false.
    parent.decision.setDecision(false);
    dialog.dismiss();
  }
}
