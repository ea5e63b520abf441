/*
 * Tests of main screen actions: the settings button, tap to freeze, the long-press menu, menu
 * state across restarts, locked picture-in-picture, the tick and hourly signal sounds, and the
 * prompts tied to the start count. start builds the activity and runs one second of main-looper
 * time, so posted start-up work has run. idle advances the looper clock by a given time. message
 * reads the body text of a shown dialog.
 */
package garvino.atomicclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;
import java.time.Instant;

@RunWith(RobolectricTestRunner.class)
public class MainActionsTest {

    @Before
    public void setUp() {
        // Static flags outlive a test; no server answers on the discard port.
        MainActivity.showAds = true;
        MainActivity.noResponseShown = true;
        App.preferences.edit().putString("timeserver", "localhost:9").apply();
    }

    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void fabOpensTheSettings() {
        MainActivity a = start();
        a.fab.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapFreezesTheScreenAndASecondTapUndoesIt() {
        App.preferences.edit().putString("tapAction", "1").apply();
        MainActivity a = start();
        // With tapAction "1", a tap on the root view freezes the display.
        a.findViewById(R.id.root).performClick();
        assertEquals(a.getString(R.string.ScreenFrozen), a.infoText.getText().toString());
        // Text written while frozen must survive two seconds of ticks untouched.
        a.digitalClock.setText("x");
        idle(2000);
        assertEquals("x", a.digitalClock.getText().toString());

        a.findViewById(R.id.root).performClick();
        idle(2000);
        assertFalse(a.screenFrozen);
        // After the second tap, a tick has overwritten the marker text again.
        assertFalse("x".contentEquals(a.digitalClock.getText()));
        // No server answers, so the status falls back to no time received.
        assertEquals(a.getString(R.string.Status_NoTimeReceived), a.infoText.getText().toString());
    }

    @Test
    public void longPressMenuRunsTheChosenItem() {
        MainActivity a = start();
        a.findViewById(R.id.root).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 of the long-press menu mutes the ticking.
        menu.getListView().performItemClick(null, 2, 2);
        assertTrue(a.muteTicking);
    }

    @Test
    public void hiddenMenuStaysHiddenAfterARestart() {
        MainActivity a = start();
        // Action 0 hides the settings button and info panel, and a new activity must still show
        // them hidden.
        a.handleMenuAction(0);
        a.finish();
        MainActivity b = start();
        assertEquals(View.GONE, b.fab.getVisibility());
        assertEquals(View.GONE, b.infoPanel.getVisibility());
    }

    @Test
    public void pictureInPictureWithoutProShowsTheLockedDialog() {
        MainActivity a = start();
        // Action 4 asks for picture-in-picture. Without a pro purchase, the feature-locked dialog
        // shows instead and the mode is not entered.
        a.handleMenuAction(4);
        assertEquals(a.getString(R.string.FeatureLocked), message(ShadowDialog.getLatestDialog()));
        assertFalse(a.isInPictureInPictureMode());
    }

    @Test
    public void ticksInTurnAndPlaysTheSignalOnTheHour() {
        App.preferences.edit().putBoolean("playSoundEffect", true).putString("gtsFrequency", "60")
                .putString("timeZone", "UTC").apply();
        MainActivity a = start();
        a.timeFetched = true;
        // The offset is the target epoch time minus elapsed realtime, so the clock reads 11:59:58
        // UTC right now.
        a.ntpOffset = Instant.parse("2024-01-01T11:59:58Z").toEpochMilli() - SystemClock.elapsedRealtime();
        ShadowSoundPool sounds = shadowOf(a.soundPool);
        sounds.clearPlayed();
        // The pending tick is removed and one is run by hand, so ticks line up with the test's
        // clock.
        a.handler.removeCallbacks(a.clockTick);
        a.clockTick.run();
        idle(1500);
        // Within 1.5 s, ticks ran at :58 and :59: one tick, then one tock in turn, and no signal
        // yet.
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.tick).size());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.tock).size());
        assertFalse(sounds.wasResourcePlayed(R.raw.gmt));
        idle(1000);
        // One more second reaches 12:00:00, which plays the second tick together with the hourly
        // signal.
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.tick).size());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.gmt).size());
    }

    @Test
    public void startPromptsFollowTheStartCount() {
        // The first start shows no prompt and clears showAds.
        MainActivity first = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(MainActivity.showAds);
        first.finish();

        // A stored count of 9 makes the next start the tenth, which shows the buy prompt. A count
        // of 11 makes it the twelfth, which shows the more-apps prompt.
        App.preferences.edit().putInt("startupCount", 9).apply();
        MainActivity tenth = start();
        assertEquals(tenth.getString(R.string.BuyPromptBody), message(ShadowDialog.getLatestDialog()));

        App.preferences.edit().putInt("startupCount", 11).apply();
        MainActivity twelfth = start();
        assertEquals(twelfth.getString(R.string.MoreAppsBody), message(ShadowDialog.getLatestDialog()));
    }
}
