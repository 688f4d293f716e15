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
 * the launcher's first screen, then plays -Dstart.script: steps split by ";", each "press ID",
 * "type ID TEXT", "pick TEXT" (a list item or button showing TEXT) or "wait", printing the screen
 * after each; -Dstart.png writes a screenshot at the end.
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
        // The launcher's first screen: the terms, the welcome screen or the main screen.
        if (uri.isEmpty()) device.await(() -> device.screen().matches("(?s).*(fragment_disclaimer_agree|fragment_welcome_login|activity_main_record).*"));
        System.out.println("== screen ==\n" + device.screen());
        for (String step : System.getProperty("start.script", "").split(";")) {
            String[] w = step.trim().split(" ", 3);
            String text = step.trim().substring(w[0].length()).trim();
            // A step waits for what it acts on, as a user waits for the screen.
            if (w[0].equals("press") || w[0].equals("type")) device.awaitView(w[1]);
            if (w[0].equals("pick")) device.await(() -> device.screen().contains(text));
            if (w[0].equals("press")) device.press(w[1]);
            else if (w[0].equals("type")) device.type(w[1], w.length > 2 ? w[2] : "");
            else if (w[0].equals("pick")) device.pick(text);
            else if (w[0].equals("wait")) device.run();
            else continue;
            device.run();
            System.out.println("== after " + step.trim() + " ==\n" + device.screen());
        }
        String png = System.getProperty("start.png", "");
        if (!png.isEmpty()) device.screenshot(new File(png));
    }
}
