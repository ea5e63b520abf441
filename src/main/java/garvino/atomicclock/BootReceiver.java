/*
 * Re-registers the periodic background job once the device has booted, by delegating to
 * JobSchedulerService.scheduleJob.
 */
package garvino.atomicclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Schedules the hourly JobSchedulerService job after boot.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JobSchedulerService.scheduleJob(context);
    }

}
