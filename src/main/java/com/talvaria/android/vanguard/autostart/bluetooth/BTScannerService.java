/*
 * Keeps a static, lock-guarded list of connected Bluetooth device addresses that AutoStartReceiver
 * reads as a copy. On creation the service registers for ACL connect and disconnect broadcasts and
 * asks for HEADSET and A2DP profile proxies, to pick up devices that were already connected. Every
 * change to the list, and every proxy read, is followed by an autostart run. The list is never
 * cleared, so it outlives the service.
 */
package com.talvaria.android.vanguard.autostart.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.talvaria.android.vanguard.autostart.AutostartHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the addresses of the connected Bluetooth devices for the autostart Bluetooth rule, and
 * re-runs autostart whenever a device connects or disconnects.
 */
public class BTScannerService extends Service {
	/**
	 * Static, so readers need no service instance. It holds addresses, not device objects, and
	 * every access locks on the list itself.
	 */
	private static final List<String> connectedDevices = new ArrayList<String>();

	public static List<String> getConnectedDevices() {
		synchronized (connectedDevices) {
			// The copy is taken under the lock, so callers can iterate over it without holding the
			// lock.
			return new ArrayList<String>(connectedDevices);
		}
	}

	private final BroadcastReceiver aclReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// Broadcasts that carry no device are ignored, and no autostart run happens for them.
			if (device == null)
				return;
			// Any other action, which here can only be the registered disconnect, removes the
			// address. Removing an address that is not in the list does nothing.
			if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction()))
				add(device);
			else
				synchronized (connectedDevices) {
					connectedDevices.remove(device.getAddress());
				}
			// Runs after every accepted connect or disconnect, so the Bluetooth rule is checked
			// again against the new list.
			AutostartHelper.start(context);
		}
	};

	private final BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			// A device connected on both profiles is reported by both proxies. add drops the
			// second copy.
			for (BluetoothDevice device : proxy.getConnectedDevices())
				add(device);
			// The proxy is needed only for this one read, so it is closed straight away.
			BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
			// Runs once for each profile proxy that connects, so up to twice per onCreate.
			AutostartHelper.start(BTScannerService.this);
		}

		@Override
		public void onServiceDisconnected(int profile) {
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		registerReceiver(aclReceiver, filter);

		// Devices already connected before the service started.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// getDefaultAdapter returns null on a device without Bluetooth, and then only the
		// broadcasts can fill the list.
		if (adapter != null) {
			adapter.getProfileProxy(this, profileListener, BluetoothProfile.HEADSET);
			adapter.getProfileProxy(this, profileListener, BluetoothProfile.A2DP);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Broadcasts stop here, but the static list keeps its last contents.
		unregisterReceiver(aclReceiver);
		super.onDestroy();
	}

	private static void add(BluetoothDevice device) {
		synchronized (connectedDevices) {
			// The contains check keeps each address in the list once.
			if (!connectedDevices.contains(device.getAddress()))
				connectedDevices.add(device.getAddress());
		}
	}
}
