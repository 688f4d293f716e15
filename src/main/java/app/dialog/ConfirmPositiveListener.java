/*
 * Reports an accepted answer: a click hands the shared static result and true to the dialog's
 * dismiss path, which ignores repeat answers.
 */
package app.dialog;

import android.view.View;

class ConfirmPositiveListener implements View.OnClickListener
{
    final ConfirmDialogFragment dialog;
    ConfirmPositiveListener(ConfirmDialogFragment _dialog) {
        this.dialog = _dialog;
    }
    @Override
    public void onClick(View v) {
        ConfirmDialogFragment.dismissFromListener(dialog, ConfirmDialogFragment.result, true);
    }
}
