/*
 * Dismisses the dialog it was given when the faded area is clicked, and reports no gender.
 */
package com.talvaria.android.raa.widgets;

import android.view.View;

class GenderCancelClickListener implements View.OnClickListener {

	final GenderDialogFragment	dialog;

	GenderCancelClickListener(GenderDialogFragment dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
        this.dialog.dismiss();	
	}
}
