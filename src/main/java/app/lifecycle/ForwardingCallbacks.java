/*
 * Adapts the platform's activity lifecycle callbacks onto a LifecycleListener. Each of the seven
 * events passes straight to the matching listener method with the same activity and bundle.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ForwardingCallbacks implements Application.ActivityLifecycleCallbacks
{
	final CallbackRegistry registry;
	final LifecycleListener listener;

	ForwardingCallbacks(CallbackRegistry registry, LifecycleListener listener) {
		this.registry = registry;
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
		// Each event is forwarded synchronously on the thread that delivers the callback, with no
		// filtering by activity.
		listener.activityCreated(activity, bundle);
	}

	@Override
	public void onActivityStarted(Activity activity) {
		listener.activityStarted(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		listener.activityResumed(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		listener.activityPaused(activity);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		listener.activityStopped(activity);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		// The bundle is passed by reference, so anything the listener writes into it becomes part
		// of the activity's saved state.
		listener.activitySaveInstanceState(activity, bundle);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		listener.activityDestroyed(activity);
	}
}
