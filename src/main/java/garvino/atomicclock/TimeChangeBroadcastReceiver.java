package garvino.atomicclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Triggers a time update when the system time or time zone changes.
 */
public class TimeChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No job service is passed, since this runs outside a scheduled job.
        TimeUpdater.updateTime(context, null, false, null);
    }

}
