/*
 * Options that SetupManager and the setup steps read: push and settings-update switches, plus the
 * slow-setup and timeout delays in milliseconds. The delays must be set before timers start or
 * restart to take effect.
 */
package com.talvaria.android.vanguard.setup;

public class SetupSettings {

	private boolean pushEnabled = true;
	private boolean settingsUpdateEnabled = true;
	/**
	 * Used as the Timer.schedule delay, which rejects negative values.
	 */
	private long slowSetupDelayMillis = 3000;
	private long timeoutMillis = 15000; // 15 seconds

	public void setPushEnabled(boolean pushEnabled) {
		this.pushEnabled = pushEnabled;
	}

	protected boolean isPushEnabled() {
		return pushEnabled;
	}
	
	public void setSettingsUpdateEnabled(boolean settingsUpdateEnabled) {
		this.settingsUpdateEnabled = settingsUpdateEnabled;
	}
	
	protected boolean isSettingsUpdateEnabled() {
		return settingsUpdateEnabled;
	}
	
	public void setSlowSetupDelayMillis(long delay) {
		this.slowSetupDelayMillis = delay;
	}
	
	protected long getSlowSetupDelayMillis() {
		return slowSetupDelayMillis;
	}
	
	public void setTimeoutMillis(long millis) {
		this.timeoutMillis = millis;
	}
	
	protected long getTimeoutMillis() {
		return timeoutMillis;
	}

}
