/*
 * Keeps the clock synced to a time server on a background daemon thread. start binds the activity
 * and launches the loop, and stop ends it. Each round queries the server over SNTP, then posts the
 * answer to the activity's handler, where apply writes ntpOffset, lastSyncTime and timeFetched for
 * ClockRunnable to read. The thread field is the single point of ownership: a loop or answer whose
 * thread is no longer current is discarded.
 */
package unnamed;

import android.os.SystemClock;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.InetAddress;

import garvino.atomicclock.MainActivity;

/**
 * The network time fetch: while the screen runs, the chosen time server is asked by SNTP off the
 * main thread every FETCH_INTERVAL ms; each answer is applied on the main thread.
 */
public final class NetworkTime implements Runnable {
    /** The clock's current time in epoch ms, written by each clock tick. */
    public volatile long epochMillis;

    // The last answer's offset and round-trip delay in ms and its stratum, for the server dialog.
    public long offsetMillis;
    public long delayMillis;
    public int stratum;

    // Under 2 minutes, so a working server keeps the status fresh.
    static final long FETCH_INTERVAL = 30_000;
    static final int TIMEOUT = 5_000;

    private MainActivity activity;
    /**
     * Volatile because the loop, stop and apply read it from different threads.
     */
    private volatile Thread thread;

    public void start(MainActivity activity) {
        this.activity = activity;
        // A second start replaces the field. The earlier loop then exits at its next check, and
        // apply drops its answers.
        thread = new Thread(this, "NetworkTime");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        Thread old = thread;
        // Clearing the field before interrupting ends the loop even if the interrupt lands outside
        // sleep.
        thread = null;
        if (old != null) old.interrupt();
    }

    @Override
    public void run() {
        Thread self = Thread.currentThread();
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(TIMEOUT);
        try {
            while (thread == self) {
                // The server is read again each round, so a changed setting takes effect at the
                // next fetch.
                TimeServerAddress server = ClockUtils.parseTimeServer(activity.timeServer);
                TimeInfo info;
                try {
                    // A lookup failure, a timeout after TIMEOUT ms and socket errors are all
                    // IOExceptions and become a null answer.
                    info = client.getTime(InetAddress.getByName(server.host), server.port);
                    info.computeDetails();
                } catch (IOException e) {
                    info = null;
                }
                TimeInfo answer = info;
                // self travels with the answer, so apply can tell whether this fetch is still the
                // current one.
                activity.handler.post(() -> apply(self, answer));
                Thread.sleep(FETCH_INTERVAL);
            }
        } catch (InterruptedException e) {
            // Stopped.
        } finally {
            // The socket is closed however the loop ends.
            client.close();
        }
    }

    /**
     * Runs on the main thread. An answer of a stopped fetch is dropped; no answer shows the
     * no-response dialog once per run.
     */
    private void apply(Thread fetcher, TimeInfo info) {
        if (thread != fetcher) return;
        if (info == null) {
            if (!MainActivity.noResponseShown) activity.showNoResponseDialog();
            return;
        }
        offsetMillis = info.getOffset();
        delayMillis = info.getDelay();
        stratum = info.getMessage().getStratum();
        // The offset corrects this machine's clock to the server's.
        activity.ntpOffset = System.currentTimeMillis() + offsetMillis - SystemClock.elapsedRealtime();
        // Uses the elapsed clock, so the time since sync is unaffected by wall clock changes.
        activity.lastSyncTime = SystemClock.elapsedRealtime();
        activity.timeFetched = true;
    }
}
