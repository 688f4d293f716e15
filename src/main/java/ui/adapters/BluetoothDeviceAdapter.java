/*
 * Lists Bluetooth devices by name in single-line rows, keeping each row's BluetoothDevice as the
 * view's tag.
 */
package ui.adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.resources.ResLayout;

import com.talvaria.android.wunelliui.widgets.WTextView;

import java.util.ArrayList;

public class BluetoothDeviceAdapter extends ArrayAdapter<BluetoothDevice> {
	private final ArrayList<BluetoothDevice> devices;
	private LayoutInflater inflater;

	public BluetoothDeviceAdapter(final Context context, final ArrayList<BluetoothDevice> objects) {
		super(context, ResLayout.wlistitem_dialog_select, android.R.id.text1, objects);
		this.devices = objects;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final View row;

		// A new row is inflated on every call, with no parent passed to inflate.
		row = inflater.inflate(ResLayout.wlistitem_dialog_select, null);
		final WTextView textView = ((WTextView)row.findViewById(android.R.id.text1));
		textView.setText(devices.get(position).getName());
		// Code holding a row can get its device from the tag without indexing the list.
		row.setTag(devices.get(position));
		return row;
	}
}
