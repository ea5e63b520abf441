/*
 * Runs the app for a look rather than for checks. It starts an SNTP server on a local port and
 * points the timeserver setting at it, then builds whichever activity the manifest names as
 * launcher. It keeps the main looper in step with real time for about four seconds so the fetch
 * and the ticking clock can happen. Finally it prints every visible text and renders the window
 * into a PNG.
 */
package garvino.atomicclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import sntp.SntpServer;

/**
 * The start command (not a test; see README): starts the time server stand-in, points the app's
 * time server setting at it, starts the launcher activity in Robolectric, lets the clock run for
 * a few seconds, prints the texts on screen and writes a PNG of the screen (system property
 * "screenshot", default target/main-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port the server really listens on is read back with getPort, so the setting names
        // the right one.
        SntpServer server = new SntpServer(0, 0);
        // commit writes synchronously, so the activity built below already reads this server.
        App.preferences.edit().putString("timeserver", "localhost:" + server.getPort()).commit();
        Intent launch = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
        // The launcher is taken from the manifest's launch intent instead of being named, so the
        // run starts at whatever activity the app declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // The main looper keeps step with the real time while the fetch runs and the clock ticks:
        // it is advanced by the time that really passed, or the shown offset would drift.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long begin = System.currentTimeMillis();
        // The looper is advanced by the real time elapsed since the last step: if the first sleep
        // takes 52 ms and the second reaches 103 ms, it idles for 52 and then 51 ms. The loop
        // stops once 4000 ms have really passed.
        for (long shown = 0; shown < 4000; ) {
            Thread.sleep(50);
            long passed = System.currentTimeMillis() - begin;
            looper.idleFor(Duration.ofMillis(passed - shown));
            shown = passed;
        }

        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the size of the laid-out decor view; the 360x640 dp at xhdpi
        // configuration above sets that size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot", "target/main-screen.png")).getAbsoluteFile();
        // The folder for the default or given path is created if missing, or the FileOutputStream
        // would fail.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
        server.close();
    }

    /**
     * Walks the tree depth first, printing non-empty TextView texts in child order; a view that is
     * not shown is skipped along with everything under it.
     */
    static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView text && text.length() > 0)
            System.out.println(text.getText());
        if (view instanceof ViewGroup group)
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
    }
}
