/*
 * Receives the selected device's address, or null when none was chosen.
 */
package app.dialog;

public interface DeviceSelectListener {
	public void onDeviceSelected(String deviceAddress);
}
