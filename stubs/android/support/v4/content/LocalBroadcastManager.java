// Stand-in for android.support.v4.content.LocalBroadcastManager: delivers intents to the receivers of
// this process whose filters match, on the main looper.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object[]> receivers = new ArrayList<>();

    private LocalBroadcastManager(Context context) { this.context = context; }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Unlike the support class, which keeps its first instance for the whole process, a new
        // application context here gets a new manager, dropping every receiver registered with the
        // old one.
        if (instance == null || instance.context != app) instance = new LocalBroadcastManager(app);
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) { receivers.add(new Object[] {receiver, filter}); }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) { receivers.removeIf(r -> r[0] == receiver); }
    }

    public boolean sendBroadcast(final Intent intent) {
        String type = intent.resolveTypeIfNeeded(context.getContentResolver());
        List<Object[]> matched = new ArrayList<>();
        synchronized (receivers) {
            for (Object[] r : receivers) {
                if (((IntentFilter) r[1]).match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                        intent.getCategories(), "LocalBroadcastManager") >= 0) matched.add(r);
            }
        }
        for (final Object[] r : matched) {
            handler.post(() -> {
                boolean registered;
                synchronized (receivers) { registered = receivers.contains(r); }
                if (registered) ((BroadcastReceiver) r[0]).onReceive(context, intent);
            });
        }
        return !matched.isEmpty();
    }
}
