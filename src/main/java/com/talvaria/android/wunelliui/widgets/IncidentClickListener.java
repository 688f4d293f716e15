/*
 * Click listener that forwards any click on its view to the incident image's onImageClicked
 * handler.
 */
package com.talvaria.android.wunelliui.widgets;

import android.view.View;

class IncidentClickListener implements View.OnClickListener {

	final WIncidentImage image;

	IncidentClickListener(WIncidentImage image) {
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		image.onImageClicked();
	}
}
