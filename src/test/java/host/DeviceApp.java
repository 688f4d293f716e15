package host;

import com.talvaria.android.app.RAA;

/** The app's Application, started on a device whose state (id, network, battery, ...) is set first. */
public class DeviceApp extends RAA {
    @Override
    public void onCreate() {
        Device.prepare(this);
        super.onCreate();
    }
}
