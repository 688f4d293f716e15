/*
 * Callback contract taking a request id and a boolean result.
 */
package app.dialog;

public interface AlertResultListener{
	public void onResult(String requestId, boolean result);
}
