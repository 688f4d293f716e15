/*
 * Registers lifecycle listeners through a CallbackRegistry that is only built on API 14 and above.
 * On older devices register returns false and unregister does nothing.
 */
package app.lifecycle;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class LifecycleTracker
{
	private final Application application;
	private CallbackRegistry registry;

	public LifecycleTracker(Context ctx) {
		// Uses the application context, so registration is tied to the app rather than to the
		// Context passed in.
		application = (Application) ctx.getApplicationContext();

		/* Application registry only available in ICS and above */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			registry = new CallbackRegistry(application);
		}
	}

	public boolean register(LifecycleListener listener) {
		return (registry != null && registry.register(listener));
	}

	public void unregister() {
		if (registry != null) {
			registry.unregisterAll();
		}
	}
}
