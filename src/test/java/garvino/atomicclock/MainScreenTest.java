/*
 * Tests of the main screen display. Settings read at start must reach the digital text and the
 * hand angles. State must survive recreation without counting a new start. The three digital lines
 * must fit the view in portrait and in landscape.
 */
package garvino.atomicclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // Static flags outlive a test; no server answers on the discard port.
        MainActivity.showAds = true;
        MainActivity.noResponseShown = true;
        App.preferences.edit().putString("timeserver", "localhost:9").apply();
    }

    @Test
    public void launcherStartsTheClockWithTheSettingsReadInOnStart() {
        App.preferences.edit().putString("timeZone", "Asia/Tokyo").putString("timeFormat", "1")
                .putString("milliseconds", "4").putBoolean("showWeekday", true)
                .putBoolean("showVisualClock", false).apply();
        App app = App.instance;
        // The launcher intent must resolve to MainActivity, which also checks the manifest's
        // launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Three seconds of looper time let several ticks update the display.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ZonedDateTime t = a.currentTime;
        assertEquals(ZoneId.of("Asia/Tokyo"), t.getZone());
        // With no answer from the server, the shown time must stay within 1.5 s of the device
        // clock.
        assertTrue(Math.abs(t.toInstant().toEpochMilli() - System.currentTimeMillis()) < 1500);
        // Weekday, then time in 12-hour form without seconds, then the date in the default
        // dd/MM/yyyy, one per line.
        String expected = DateTimeFormatter.ofPattern("EEEE").format(t) + "\n"
                + DateTimeFormatter.ofPattern("h:mm a").format(t) + "\n"
                + DateTimeFormatter.ofPattern("dd/MM/yyyy").format(t);
        assertEquals(expected, a.digitalClock.getText().toString());
        // Stepped seconds, fluid minutes (the default), the hour hand follows the minutes.
        float minutes = t.getMinute() + t.getSecond() / 60f;
        // Each second or minute is 6 degrees and each hour is 30. At 10:15:30 the second hand sits
        // at 180, the minute hand at 15.5 × 6 = 93 and the hour hand at (10 + 15.5/60) × 30 =
        // 307.75.
        assertEquals(t.getSecond() * 6f, a.secondHand.getRotation(), 0.01f);
        assertEquals(minutes * 6, a.minuteHand.getRotation(), 0.01f);
        assertEquals((t.getHour() % 12 + minutes / 60) * 30, a.hourHand.getRotation(), 0.01f);
        assertEquals(View.GONE, a.analogClock.getVisibility());
        assertEquals(View.VISIBLE, a.digitalClock.getVisibility());
    }

    @Test
    public void recreationRestoresStateAndIsNotCountedAsAStart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        // Action 2 mutes ticking. Recreation must carry that flag, the offset and the fetched
        // state into the new instance.
        a.handleMenuAction(2);
        a.ntpOffset = 1234;
        a.timeFetched = true;
        MainActivity b = controller.recreate().get();
        assertTrue(b != a && b.muteTicking && b.timeFetched);
        assertEquals(1234, b.ntpOffset);
        // The count stays 1, so the recreation was not counted as a start.
        assertEquals(1, App.preferences.getInt("startupCount", 0));
    }

    /**
     * Native graphics and a fixed 360 × 640 dp screen give real text measurement.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void digitalClockLinesShowWholeInPortraitAndLandscape() {
        App.preferences.edit().putBoolean("showWeekday", true).putString("milliseconds", "3")
                .putString("timeFormat", "1").apply();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        // The empty entry checks portrait as set up. "+land" adds landscape to the current
        // qualifiers and reports the change to the same activity.
        for (String turn : new String[] {"", "+land"}) {
            if (!turn.isEmpty()) {
                RuntimeEnvironment.setQualifiers(turn);
                controller.configurationChange(a.getResources().getConfiguration());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Layout layout = a.digitalClock.getLayout();
            assertEquals(3, layout.getLineCount());
            // The text layout must fit within the view's height minus its padding; the message
            // names the orientation that failed.
            assertTrue(turn, layout.getHeight() <= a.digitalClock.getHeight()
                    - a.digitalClock.getTotalPaddingTop() - a.digitalClock.getTotalPaddingBottom());
        }
    }
}
