/*
 * Row click handler for the device list: it reads the BluetoothDevice from the clicked row's tag,
 * reports its address when present, and dismisses the dialog either way.
 */
package app.dialog;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	
	final DeviceSelectDialogFragment deviceDialog;

	DeviceItemClickListener(DeviceSelectDialogFragment dialog){
		deviceDialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
    	// A null tag skips the callback; a tag of any other type throws ClassCastException.
    	BluetoothDevice device = (BluetoothDevice)view.getTag();
    	if (device!=null){
    		deviceDialog.listener.onDeviceSelected(device.getAddress());
    	}    	
    	deviceDialog.dismiss();
	}
}
