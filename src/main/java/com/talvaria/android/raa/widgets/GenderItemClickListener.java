/*
 * Turns a list click in GenderDialogFragment into a gender value for that dialog's listener, then
 * dismisses the dialog.
 */
package com.talvaria.android.raa.widgets;

import android.view.View;
import android.widget.AdapterView;

class GenderItemClickListener implements AdapterView.OnItemClickListener {

	final GenderDialogFragment	dialog;
	
	GenderItemClickListener(GenderDialogFragment dialog) {
		super();
		this.dialog = dialog;
	}
	
	
	/* (non-Javadoc)
	 *
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> listView, View container,
			int position, long id) {
		
		// Position 0 maps to GENDER_MALE and any other position to GENDER_FEMALE. This matches the
		// adapter order (male, then female). The listener is set in onAttach.
		this.dialog.listener.onGenderSelected(position == 0 ? GenderDialogFragment.GENDER_MALE : GenderDialogFragment.GENDER_FEMALE);
        this.dialog.dismiss();
	}

}
