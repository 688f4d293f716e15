/*
 * Keeps the gate's current activity up to date by storing whichever activity was last created,
 * started or resumed. Pause, stop and destroy are not overridden here.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Internal
 */
class GateLifecycleListener extends LifecycleListener
{
	final Logger2 gate;

	GateLifecycleListener(Logger2 gate) {
		this.gate = gate;
	}

	@Override
	public void activityCreated(Activity activity, Bundle state) {
		gate.setCurrentActivity(activity);
	}

	@Override
	public void activityStarted(Activity activity) {
		gate.setCurrentActivity(activity);
	}

	@Override
	public void activityResumed(Activity activity) {
		gate.setCurrentActivity(activity);
	}

}
