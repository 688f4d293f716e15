package app.crash;

import android.content.DialogInterface;

class NeutralClickListener
  implements DialogInterface.OnClickListener
{
  final PromptDialogRunnable parent;

  NeutralClickListener(PromptDialogRunnable parent) {
    this.parent = parent;
  }

  public void onClick(DialogInterface dialog, int which) {
    // Approves only this report; always-send is left unchanged.
    parent.decision.setDecision(true);
    dialog.dismiss();
  }
}
