/*
 * Entry point for background widget updates. It works out which widgets to update, runs the same
 * TaggedTask kind 13 that WidgetProvider.onUpdate runs, then tells the job service that it is
 * done.
 */
package garvino.atomicclock;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import unnamed.TaggedTask;

/**
 * Background update run by the hourly job, the alarm and system time changes.
 */
public class TimeUpdater {

    /**
     * Rebuilds the widgets' views, then finishes the job when one is passed.
     *
     * @param fromAlarm true when AlarmReceiver runs the update; the update is the same either way
     * @param appWidgetIds the widgets to update, or null for every widget of this app
     */
    public static void updateTime(Context context, JobSchedulerService jobService, boolean fromAlarm, int[] appWidgetIds) {
        if (appWidgetIds == null) {
            // Every widget id that this app's provider has placed, so two widgets on the home
            // screen give two ids.
            appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
        }
        new TaggedTask(context, appWidgetIds, (byte) 13).run();
        // The job is finished after the task's run returns; callers outside the job pass null.
        if (jobService != null) {
            jobService.finishJob();
        }
    }
}
