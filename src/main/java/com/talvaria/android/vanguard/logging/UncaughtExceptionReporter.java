/*
 * Logs an uncaught exception with extra lines for app version, screen state, foreground app and
 * logged-in user. It then passes the exception to the handler that was the default at
 * construction, unless suppression is on. Each piece of context is gathered in its own try block,
 * so a failure there only drops that line and the exception is still logged.
 */
package com.talvaria.android.vanguard.logging;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;

import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.Logger;

public class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;
	private boolean suppressDefaultHandler;
	private Context context;

	public UncaughtExceptionReporter(Context context, boolean suppressDefaultHandler) {
		this.context = context;
		this.suppressDefaultHandler = suppressDefaultHandler;
		// Captured at construction, so this object must be created before it is installed as the
		// default handler. Built afterwards, it would capture itself.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String extra = "";
		try {
			extra += "\n" + context.getPackageName() + ", v" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		try {
			if (!((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn()) extra += "\nScreen off";
			else {
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				boolean getTasks = context.getPackageManager().checkPermission(Manifest.permission.GET_TASKS, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
				if (getTasks) {
					// From KITKAT_WATCH on, the first running app process name is used. Older
					// releases read the package of the top activity of the first running task.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
						extra += "\nForeground app: " + am.getRunningAppProcesses().get(0).processName;
					} else {
						extra += "\nForeground app: " + am.getRunningTasks(1).get(0).topActivity.getPackageName();
					}
				}
			}
		} catch (Exception e) {
		}
		try {
			VehicleQuote user = UserProviderUtils.getCurrentUser(this.context);
			if (user == null) {
				extra += "\nNo user logged in";
			} else {
				extra += "\nLogin: " + user.getOccupation();
			}
		} catch (Exception e) {
		}
		Logger.logException(this.context, "VANGUARD Uncaught exception handler caught exception" + extra, ex);
		
		// With suppression on, the exception stops here once it has been logged.
		if (!suppressDefaultHandler) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
