/*
 * Posted by SetupActivity.startAfterDelay to start the next screen and close the setup activity
 * once the minimum delay has passed.
 */
package com.talvaria.android.vanguard.setup;

import android.content.Intent;

class DelayedLaunchRunnable implements Runnable {

	final SetupActivity activity;
	final Intent intent;

	DelayedLaunchRunnable(SetupActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		activity.startActivity(intent);
		activity.finish();

	}

	

}
