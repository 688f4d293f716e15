/*
 * Reports a declined answer: a click hands the shared static result and false to the dialog's
 * dismiss path, which ignores repeat answers.
 */
package app.dialog;

import android.view.View;

class ConfirmNegativeListener implements View.OnClickListener
{
    final ConfirmDialogFragment dialog;
    ConfirmNegativeListener(ConfirmDialogFragment _dialog) {
        this.dialog = _dialog;
    }
    @Override
    public void onClick(View v) {
        ConfirmDialogFragment.dismissFromListener(dialog, ConfirmDialogFragment.result, false);
    }
}
