/*
 * Drives the main screen from the handler loop. Every tick reads the current time, either
 * network-corrected or from the system clock. It publishes that time to networkTime and
 * currentTime, turns it into hand angles and digital text, plays tick and time-signal sounds once
 * per second, and then reschedules itself. All of its state lives on the activity, except
 * lastSecond, which stops sounds from repeating.
 */
package unnamed;

import android.os.SystemClock;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.StringJoiner;

import garvino.atomicclock.MainActivity;

/**
 * Kind 0 is the clock tick: hands, digital text and sounds. Kind 1 is the status tick, about once
 * a second. Each posts itself again on the activity's handler while the activity is running.
 */
public final class ClockRunnable implements Runnable {
    public final MainActivity activity;
    public final byte kind;
    /**
     * Starts at -1 so the very first tick always counts as a new second.
     */
    private long lastSecond = -1;

    public ClockRunnable(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity a = activity;
        // Returning without reposting ends this chain, so once running is false something has to
        // post the runnable again to restart it.
        if (!a.running) return;
        if (kind == 1) {
            a.updateStatus();
            a.updateDialogTime();
            a.handler.postDelayed(this, 1000);
            return;
        }
        // Network time once fetched, else the system clock.
        long now = a.timeFetched ? SystemClock.elapsedRealtime() + a.ntpOffset : System.currentTimeMillis();
        a.networkTime.epochMillis = now;
        ZonedDateTime t = Instant.ofEpochMilli(now).atZone(a.timeZone);
        a.currentTime = t;

        if (!a.screenFrozen) {
            // At 10:15:30.5 with fluid seconds and fluid minutes, seconds is 30.5 and the second
            // hand sits at 183°. minutes is 15.508, putting the minute hand at 93.05°. The hour
            // hand is at (10 + 0.2585) × 30 = 307.75°.
            float seconds = t.getSecond() + (a.fluidSeconds ? t.getNano() / 1e9f : 0);
            float minutes = t.getMinute() + (a.fluidMinutes ? seconds / 60 : 0);
            a.secondHand.setRotation(seconds * 6);
            a.minuteHand.setRotation(minutes * 6);
            a.hourHand.setRotation((t.getHour() % 12 + minutes / 60) * 30);

            StringJoiner lines = new StringJoiner("\n");
            if (a.showWeekday) lines.add(a.dayFormatter.format(t));
            if (a.showDigitalClock) lines.add(a.systemClockFormatter.format(t));
            if (a.showDate) lines.add(a.dateFormatter.format(t));
            String text = lines.toString();
            // The text is only set when it differs, since at 16 ms frames most ticks produce the
            // same string.
            if (!text.contentEquals(a.digitalClock.getText())) a.digitalClock.setText(text);
        }

        // Frames come many to a second, so sounds are keyed to the whole second. For example, with
        // gtsFrequency 15 the signal plays at hh:00:00, hh:15:00, hh:30:00 and hh:45:00. Even
        // seconds tick and odd seconds tock.
        long second = now / 1000;
        if (second != lastSecond && a.soundPool != null) {
            if (a.playSoundEffect && !a.muteTicking)
                a.soundPool.play(second % 2 == 0 ? a.tickSoundId : a.tockSoundId, 1, 1, 0, 0, 1);
            // gtsFrequency is a period in minutes; the signal plays at its start.
            if (a.gtsFrequency > 0 && t.getSecond() == 0 && (t.getHour() * 60 + t.getMinute()) % a.gtsFrequency == 0)
                a.soundPool.play(a.gmtSoundId, 1, 1, 1, 0, 1);
        }
        // lastSecond advances even when soundPool is null, so sounds resume from the next second
        // instead of catching up.
        lastSecond = second;

        // Sweeping seconds and fraction digits need frequent frames; otherwise wake at the next second.
        boolean frames = a.fluidSeconds || (a.milliseconds >= 1 && a.milliseconds <= 3);
        // Without fast frames the delay is timed to the next second boundary. For example, at now
        // ending in .250 it waits 750 ms.
        a.handler.postDelayed(this, frames ? 16 : 1000 - now % 1000);
    }
}
