/*
 * Runs when an alarm broadcast arrives: it stores the current epoch-millisecond time under the
 * same preference key that the scheduled job writes, then starts a time update. Unlike the job
 * path, it passes null where the job passes itself.
 */
package garvino.atomicclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Date;

/**
 * Records the time of this background run and triggers a time update.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() writes asynchronously, so the timestamp may not be on disk yet when updateTime
        // begins.
        sharedPreferences.edit().putLong("lastBackgroundTaskExecution", (new Date()).getTime()).apply();
        TimeUpdater.updateTime(context, null, true, null);
    }
}
