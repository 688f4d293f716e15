/*
 * Replaces ResultReceiver.send so a result reaches onReceiveResult through the receiver's own
 * handler, which is read from the mHandler field and then reached by reflective calls.
 */
package host;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A ResultReceiver delivers on its handler, as on a device (Robolectric's calls it on the sending thread). */
@Implements(ResultReceiver.class)
public class HandlerResultReceiver {
    @RealObject ResultReceiver real;

    @Implementation
    protected void send(int code, Bundle data) {
        Handler handler = ReflectionHelpers.getField(real, "mHandler");
        Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(real, "onReceiveResult",
                ClassParameter.from(int.class, code), ClassParameter.from(Bundle.class, data));
        // A receiver built without a handler has nowhere to post, so it gets its result at once on
        // the sending thread.
        if (handler == null) deliver.run();
        else handler.post(deliver);
    }
}
