// Stand-in for android.support.v4.app.NotificationCompat: its Builder is the same builder as ct.
package android.support.v4.app;

import android.content.Context;

public class NotificationCompat {
    public static class Builder extends ct {
        public Builder(Context context) { super(context); }
    }
}
