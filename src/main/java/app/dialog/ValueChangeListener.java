/*
 * Callback for a named control's boolean change, together with an extra parameter.
 */
package app.dialog;

public interface ValueChangeListener {
	public void onValueChanged(String control, boolean checked, Object param);
}
