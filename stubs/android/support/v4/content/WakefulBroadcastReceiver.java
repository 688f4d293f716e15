// Stand-in for android.support.v4.content.WakefulBroadcastReceiver: starts the service; no wake lock.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
    public static ComponentName startWakefulService(Context context, Intent intent) {
        return context.startService(intent);
    }

    public static boolean completeWakefulIntent(Intent intent) {
        // Always true; the library returns false when no lock exists.
        return true;
    }
}
