/*
 * Base screen that runs setup and moves on to the next screen no sooner than a minimum time after
 * it was created. The delay defaults to 3000 ms. Subclasses implement the setup callbacks and call
 * startSetup and then startAfterDelay.
 */
package com.talvaria.android.vanguard.setup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

public abstract class SetupActivity extends FragmentActivity implements
		SetupCallback {

	private long delayMillis = 3000;
	private long startTimeMillis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The reference point for startAfterDelay's elapsed time.
		startTimeMillis = System.currentTimeMillis();
	}

	protected void startSetup() {

		SetupManager setup = new SetupManager(SetupActivity.this,
				SetupActivity.this, getSupportFragmentManager());
		setup.start2();

	}

	public long getDelayMillis() {
		return delayMillis;
	}

	public void setDelayMillis(long delayMillis) {
		this.delayMillis = delayMillis;
	}

	protected void startAfterDelay(final Intent intent) {

		long now = System.currentTimeMillis();
		long elapsedTime = now - startTimeMillis;
		long delay = getDelayMillis();
		
		if(elapsedTime >= delay) {
			startActivity(intent);
			finish();
		} else {
			// Example: with a 3000 ms delay and 1200 ms elapsed, the launch is posted to run 1800
			// ms later.
			new Handler().postDelayed(new DelayedLaunchRunnable(this, intent), Math.max(delay - elapsedTime, 0));
		}

	}
}
