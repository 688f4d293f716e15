/*
 * Click handler that asks its AlertDialogFragment to animateDismiss when tapped.
 */
package app.dialog;

import android.view.View;

class DismissOnTapListener implements View.OnClickListener {
	
	final AlertDialogFragment dialog;
	
	DismissOnTapListener(AlertDialogFragment parent){
		dialog = parent;
	}
	
	@Override
	public void onClick(View v) {
		dialog.animateDismiss();
	}
}
