/*
 * Log sink that writes to Android's Log only when a message's priority is at or above a
 * configurable threshold, which defaults to INFO. The two-argument methods pass a null throwable
 * to the three-argument forms, and println can bypass the threshold when forced.
 */
package app.lifecycle;

import android.util.Log;

public class Logger implements LogSink
{
	private int level;

	public Logger(int logLevel) {
		level = logLevel;
	}

	public Logger() {
		level = Log.INFO;
	}


	@Override public boolean isLoggable(String tag, int level) {
		// The tag is ignored. With the threshold at INFO (4), DEBUG (3) fails because 4 <= 3 is
		// false, while WARN (5) passes.
		return this.level <= level;
	}

	@Override public int getLevel() {
		return level;
	}

	/**
	 * This takes effect for every later call, because each check reads the level again.
	 */
	@Override public void setLevel(int level) {
		this.level = level;
	}

	@Override public void debug(String tag, String msg, Throwable t) {
		if (isLoggable(tag, Log.DEBUG)) {
			Log.d(tag, msg, t);
		}
	}

	@Override public void verbose(String tag, String msg, Throwable t) {
		if (isLoggable(tag, Log.VERBOSE)) {
			Log.v(tag, msg, t);
		}
	}

	@Override public void info(String tag, String msg, Throwable t) {
		if (isLoggable(tag, Log.INFO)) {
			Log.i(tag, msg, t);
		}
	}

	@Override public void warn(String tag, String msg, Throwable t) {
		if (isLoggable(tag, Log.WARN)) {
			Log.w(tag, msg, t);
		}
	}

	@Override public void error(String tag, String msg, Throwable t) {
		if (isLoggable(tag, Log.ERROR)) {
			Log.e(tag, msg, t);
		}
	}

	@Override public void debug(String tag, String msg) {
		debug(tag, msg, null);
	}

	@Override public void verbose(String tag, String msg) {
		verbose(tag, msg, null);
	}

	@Override public void info(String tag, String msg) {
		info(tag, msg, null);
	}

	@Override public void warn(String tag, String msg) {
		warn(tag, msg, null);
	}

	@Override public void error(String tag, String msg) {
		error(tag, msg, null);
	}

	@Override public void println(int priority, String tag, String msg) {
		println(priority, tag, msg, false);
	}

	@Override public void println(int priority, String tag, String msg, boolean forcePriority) {
		// forcePriority skips the threshold check entirely, so the message is written whatever its
		// priority.
		if (forcePriority || isLoggable(tag, priority)) {
			Log.println(priority, tag, msg);
		}
	}
}
