/*
 * Frameless dialog that lists the devices bonded to the default Bluetooth adapter and reports the
 * chosen device's address through DeviceSelectListener. A row click reports the address, while the
 * close button and cancelling report null. The listener is the host activity, checked when the
 * fragment attaches.
 */
package app.dialog;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.resources.ResId;
import app.resources.ResLayout;
import ui.adapters.BluetoothDeviceAdapter;

import java.util.ArrayList;

public class DeviceSelectDialogFragment extends DialogFragment {

	public static final String DEVICES_TAG = "dialog_devices";
	DeviceSelectListener listener;
	
	public DeviceSelectDialogFragment(){
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure the container activity has implemented the callback interface.
		// If not, it throws an exception.
		try {
			// The host activity must implement DeviceSelectListener, or attaching fails with
			// ClassCastException.
			listener = (DeviceSelectListener)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement IDeviceSelectDialogListener");
		}
	}
		
	public static DeviceSelectDialogFragment newInstance() {
		return new DeviceSelectDialogFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		        			
       	View view = inflater.inflate(ResLayout.wdialog_itemselect, container);

       	final ListView listView = (ListView)view.findViewById(ResId.wdialog_itemselect_listview);
       	// The empty view appears when the list has no rows, for example when nothing is bonded.
       	listView.setEmptyView(view.findViewById(ResId.wdialog_itemselect_emptyelement));
       	
       	final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
       	
       	ArrayList<BluetoothDevice> list = new ArrayList<BluetoothDevice>();
       	
       	// getDefaultAdapter returns null on hardware without Bluetooth, and the list then stays
       	// empty.
       	if (btAdapter!=null){
       		list.addAll(btAdapter.getBondedDevices());
		}
       	
       	BluetoothDeviceAdapter adapter = new BluetoothDeviceAdapter(getActivity(), list);
    	listView.setAdapter(adapter);

    	listView.setOnItemClickListener(new DeviceItemClickListener(this));   
    	
		view.findViewById(ResId.wdialog_itemselect_btn_close).setOnClickListener(new DeviceCloseClickListener(this));

        return view;
    }
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling, for example with a back press, reports null as the chosen address.
		if (listener!=null){
			listener.onDeviceSelected(null);
			dismiss();
		}
	}
}
