// Stand-in for android.support.v4.app.NotificationCompat: its Builder hands on to Notification.Builder
// (on a channel from API 26).
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class NotificationCompat {
    public static class Builder {
        private static final String CHANNEL = "default";
        private final Notification.Builder b;

        public Builder(Context context) {
            // Unlike the support builder, on API 26 and up this constructor creates a channel
            // named from the app label with default importance and builds on it.
            if (Build.VERSION.SDK_INT >= 26) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                        new NotificationChannel(CHANNEL, context.getApplicationInfo().loadLabel(context.getPackageManager()),
                                NotificationManager.IMPORTANCE_DEFAULT));
                b = new Notification.Builder(context, CHANNEL);
            } else {
                b = new Notification.Builder(context);
            }
        }

        public Builder setContentIntent(PendingIntent intent) { b.setContentIntent(intent); return this; }
        public Builder setContentTitle(CharSequence title) { b.setContentTitle(title); return this; }
        public Builder setContentText(CharSequence text) { b.setContentText(text); return this; }
        public Builder setTicker(CharSequence ticker) { b.setTicker(ticker); return this; }
        public Builder setLargeIcon(Bitmap icon) { b.setLargeIcon(icon); return this; }
        public Builder setSmallIcon(int icon) { b.setSmallIcon(icon); return this; }
        public Builder addAction(int icon, CharSequence title, PendingIntent intent) { b.addAction(icon, title, intent); return this; }
        public Builder setCategory(String category) { b.setCategory(category); return this; }
        public Builder setOngoing(boolean ongoing) { b.setOngoing(ongoing); return this; }
        public Builder setDefaults(int defaults) { b.setDefaults(defaults); return this; }
        public Builder setPriority(int priority) { b.setPriority(priority); return this; }
        public Notification build() { return b.build(); }
    }
}
