/*
 * Hosts a Dialog built elsewhere: onCreateDialog returns whatever setDialog stored, so it must be
 * set first.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class CustomDialogFragment extends DialogFragment {

	private Dialog dialog = null;

	public void setDialog(Dialog dialog) {

		this.dialog = dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		return dialog;
	}
}
