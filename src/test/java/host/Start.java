package host;

import android.content.Intent;
import android.net.Uri;

import com.talvaria.android.raa.activities.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app from its launcher (or a deep link, -Dstart.uri=raa://settings) under Robolectric,
 * with the stand-in web service seeded from -Dstart.seed (default stubs/server/seed.json). Prints
 * the screen, then plays -Dstart.script: steps split by ";", each "press ID", "type ID TEXT" or
 * "wait", printing the screen after each; -Dstart.png writes a screenshot at the end.
 * Not a test: run it with the README's start command.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Device.server(Device.seed(System.getProperty("start.seed", "stubs/server/seed.json")));
        Device device = new Device();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLauncher.class);
        String uri = System.getProperty("start.uri", "");
        if (!uri.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        device.launch(intent);
        System.out.println("== screen ==\n" + device.screen());
        for (String step : System.getProperty("start.script", "").split(";")) {
            String[] w = step.trim().split(" ", 3);
            if (w[0].equals("press")) device.press(w[1]);
            else if (w[0].equals("type")) device.type(w[1], w.length > 2 ? w[2] : "");
            else if (w[0].equals("wait")) device.run();
            else continue;
            device.run();
            System.out.println("== after " + step.trim() + " ==\n" + device.screen());
        }
        String png = System.getProperty("start.png", "");
        if (!png.isEmpty()) device.screenshot(new File(png));
    }
}
