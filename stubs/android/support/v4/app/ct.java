// Stand-in for android.support.v4.app.ct, the notification builder under its shrunk name: hands on to
// Notification.Builder (on a channel from API 26). a=content intent/title/large icon/small icon/action/
// category, b=text, c(boolean)=ongoing, c()=build, d=defaults, e=ticker, f=priority.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class ct {
    private static final String CHANNEL = "default";
    private final Notification.Builder b;

    public ct(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL, context.getApplicationInfo().loadLabel(context.getPackageManager()),
                            NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(context, CHANNEL);
        } else {
            b = new Notification.Builder(context);
        }
    }

    public ct a(PendingIntent intent) { b.setContentIntent(intent); return this; }
    public ct a(CharSequence title) { b.setContentTitle(title); return this; }
    public ct b(CharSequence text) { b.setContentText(text); return this; }
    public ct e(CharSequence ticker) { b.setTicker(ticker); return this; }
    public ct a(Bitmap icon) { b.setLargeIcon(icon); return this; }
    public ct setLargeIcon(Bitmap icon) { return a(icon); }
    public ct a(int icon) { b.setSmallIcon(icon); return this; }
    public ct a(int icon, CharSequence title, PendingIntent intent) { b.addAction(icon, title, intent); return this; }
    public ct a(String category) { b.setCategory(category); return this; }
    public ct c(boolean ongoing) { b.setOngoing(ongoing); return this; }
    public ct d(int defaults) { b.setDefaults(defaults); return this; }
    public ct f(int priority) { b.setPriority(priority); return this; }
    public Notification c() { return b.build(); }
}
