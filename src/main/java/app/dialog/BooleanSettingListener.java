/*
 * Callback for a named control whose boolean setting changed.
 */
package app.dialog;

public interface BooleanSettingListener {
	public void onSettingChanged(String control, boolean checked);
}
