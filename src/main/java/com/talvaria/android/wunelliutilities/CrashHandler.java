/*
 * Uncaught-exception handler that logs each crash through Logger.logException, then either stops
 * there or passes the thread and throwable on to the default handler that was installed when it
 * was constructed.
 */
package com.talvaria.android.wunelliutilities;

import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private boolean swallowException;

    public CrashHandler(Context context, boolean swallowException) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.swallowException = swallowException;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.logException(context, "Uncaught exception handler caught exception", ex);

        if (!swallowException) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
