/*
 * Tests of fetching the time over SNTP. The clock must follow a local server that runs ahead by
 * SHIFT, and the status must age from green to yellow to red. A silent server must leave no time
 * and show the no-response dialog at most once per run. Tapping the info panel must open the
 * server dialog. start points the time server at a local port and records each activity, so
 * tearDown can pause and stop it and close the server.
 */
package garvino.atomicclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sntp.SntpServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTimeTest {

    // The stand-in server runs 1 h 30 s ahead of this machine.
    static final long SHIFT = 3_630_000;

    final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    final List<ActivityController<MainActivity>> started = new ArrayList<>();
    SntpServer server;

    @After
    public void tearDown() {
        // Every screen started here is paused and stopped before the server closes.
        for (ActivityController<MainActivity> c : started) c.pause().stop();
        if (server != null) server.close();
    }

    MainActivity start(int port) {
        // Screens of other tests may still fail their fetches here; only the test below lets the
        // no-response dialog show.
        MainActivity.noResponseShown = true;
        App.preferences.edit().putString("timeserver", "localhost:" + port).commit();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        return c.get();
    }

    String status(MainActivity a) {
        return a.infoText.getText().toString();
    }

    @Test
    public void clockShowsTheTimeOfTheServerAskedOnItsPortAndTheStatusAges() throws Exception {
        server = new SntpServer(0, SHIFT);
        MainActivity a = start(server.getPort());
        // The answer arrives in real time, so this waits up to 5 s (50 × 100 ms), draining the
        // main looper each round so the result is delivered.
        for (int i = 0; i < 50 && !a.timeFetched; i++) {
            Thread.sleep(100);
            looper.idle();
        }
        looper.idleFor(Duration.ofSeconds(1));
        // Allows 5 s for network delay and looper time on top of the one-hour-30-second shift.
        assertTrue(Math.abs(a.networkTime.epochMillis - System.currentTimeMillis() - SHIFT) < 5000);
        assertEquals(a.getString(R.string.Status_Green), status(a));
        // The system clock is behind the server.
        assertTrue(a.systemClockText.getText().toString().contains(" (-01:00:"));

        // Three minutes without a new fetch turn the status yellow, and six minutes turn it red.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        looper.idle();
        assertEquals(a.getString(R.string.Status_Yellow), status(a));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        looper.idle();
        assertEquals(a.getString(R.string.Status_Red), status(a));
    }

    @Test
    public void aServerThatDoesNotAnswerLeavesNoTimeAndShowsTheNoResponseDialogOncePerRun() throws Exception {
        // Port 0 on loopback gets a free port, and this socket never replies, so every query times
        // out.
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            MainActivity a = start(silent.getLocalPort());
            MainActivity b = start(silent.getLocalPort());
            // Reset only after both screens start, so only failures from here on may show the
            // dialog.
            MainActivity.noResponseShown = false;
            // Six seconds of real time let both fetches give up.
            Thread.sleep(6000);
            // The dialog's title reads a hidden string (NPFog): it stops there.
            assertThrows(Resources.NotFoundException.class, looper::idle);
            assertTrue(MainActivity.noResponseShown);
            // The second screen's failed fetch shows no dialog.
            looper.idleFor(Duration.ofSeconds(1));
            // Neither screen received a time, and the status says so.
            assertFalse(a.timeFetched || b.timeFetched);
            assertEquals(a.getString(R.string.Status_NoTimeReceived), status(a));
        }
    }

    @Test
    public void infoPanelTapOpensTheServerDialogWhoseTextStopsAtNPFog() throws Exception {
        server = new SntpServer(0, SHIFT);
        MainActivity a = start(server.getPort());
        // Tapping the info panel opens the server dialog, which is kept in activeDialog.
        a.infoPanel.performClick();
        assertTrue(a.activeDialog.isShowing());
        // TaggedTask 18 builds the text from hidden strings (NPFog): it stops there.
        assertThrows(Resources.NotFoundException.class, looper::idle);
    }
}
