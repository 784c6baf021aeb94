package com.gartatec.soft.sh.union.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gartatec.soft.sh.union.platform.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the server stand-in, then the app as Android starts it under Robolectric: the
 * manifest's Application, then its launcher activity, with the main looper running and time passing. Each
 * activity that comes to the front is printed and drawn to a PNG in ${screenshot.dir}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start(8083);
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int screens = 0;
        long seconds = Long.getLong("launch.seconds", 20);
        // Follows each activity start from screen to screen. It stops when the app has no launcher
        // intent, when a screen starts nothing within launch.seconds (default 20), or after 10
        // screens.
        while (intent != null && screens < 10) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("showing: " + activity.getClass().getName());
            // Cleared so the inner loop waits for a start coming from this screen.
            intent = null;
            long start = System.currentTimeMillis();
            boolean saved = false;
            // Each pass sleeps 50 ms of wall time for background threads, then advances the main
            // looper 50 ms.
            while (intent == null && System.currentTimeMillis() - start < seconds * 1000) {
                Thread.sleep(50); // lets the io threads answer
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                intent = shadowOf(app).getNextStartedActivity();
                // Each screen is saved once, either right before it hands over or after 2 seconds
                // on screen, whichever comes first.
                if (!saved && (intent != null || System.currentTimeMillis() - start > 2000)) {
                    save(activity, new File(dir, (++screens) + "-" + activity.getClass().getSimpleName() + ".png"));
                    saved = true;
                }
            }
        }
        server.stop();
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Fresco fades an image in from its first draw: draw, let the fade pass, then draw for the file.
        root.draw(new Canvas(bitmap));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
