/*
 * Click handler that calls animateDismiss on its AlertDialogFragment for every click.
 */
package app.dialog;

import android.view.View;

class DismissOnClickListener2 implements View.OnClickListener {
	
	final AlertDialogFragment dialog;
	
	DismissOnClickListener2(AlertDialogFragment parent){
		dialog = parent;
	}
	
	@Override
	public void onClick(View v) {
		dialog.animateDismiss();
	}
}
