/*
 * Close-button handler that reports no selection by passing null to onDeviceSelected, then
 * dismisses the device dialog.
 */
package app.dialog;

import android.view.View;

class DeviceCloseClickListener implements View.OnClickListener {
	
	final DeviceSelectDialogFragment deviceDialog;

	DeviceCloseClickListener(DeviceSelectDialogFragment dialog){
		deviceDialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		deviceDialog.listener.onDeviceSelected(null);
		deviceDialog.dismiss();
	}
}
