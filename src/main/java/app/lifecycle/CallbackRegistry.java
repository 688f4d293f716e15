/*
 * Registers lifecycle listeners with the Application by wrapping each one in a
 * ForwardingCallbacks. It remembers the wrappers in a set so that unregisterAll can remove each
 * one it added.
 */
package app.lifecycle;

import android.annotation.TargetApi;
import android.app.Application;

import java.util.HashSet;
import java.util.Set;

class CallbackRegistry
{
	private final Application application;
	/**
	 * Holds the wrappers rather than the listeners, since the Application only ever sees the
	 * wrappers.
	 */
	private final Set<Application.ActivityLifecycleCallbacks> callbacks
			= new HashSet<Application.ActivityLifecycleCallbacks>();

	CallbackRegistry(Application application) {
		this.application = application;
	}

	@TargetApi(14)
	final void unregisterAll() {
		for (Application.ActivityLifecycleCallbacks callback : callbacks) {
			application.unregisterActivityLifecycleCallbacks(callback);
		}
	}

	@TargetApi(14)
	final boolean register(LifecycleListener listener) {
		// With a null application nothing is registered and false is returned.
		if (application != null) {
			Application.ActivityLifecycleCallbacks callbacks =
					new ForwardingCallbacks(this, listener);
			application.registerActivityLifecycleCallbacks(callbacks);
			this.callbacks.add(callbacks);
			return true;
		}
		return false;
	}

}
