/*
 * Runs the periodic background time update through JobScheduler. Each run records its start time
 * and hands itself to TimeUpdater. Because onStartJob returns true, the job stays open until
 * finishJob calls jobFinished with the parameters stored at start, so finishJob must come after
 * onStartJob.
 */
package garvino.atomicclock;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Date;

public class JobSchedulerService extends JobService {

    JobParameters jobParameters;

    @Override
    public boolean onStartJob(JobParameters params) {
        jobParameters = params;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        sharedPreferences.edit().putLong("lastBackgroundTaskExecution", (new Date()).getTime()).apply();
        TimeUpdater.updateTime(this, this, false, null);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false tells the system not to reschedule a run that it stopped early.
        return false;
    }

    public void finishJob() {
        jobFinished(jobParameters, false);
    }

    public static void scheduleJob(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        ComponentName componentName = new ComponentName(context, JobSchedulerService.class);
        // Because the job id is fixed at 123, each call replaces an earlier job with that id
        // instead of adding another.
        JobInfo jobInfo = new JobInfo.Builder(123, componentName)
                .setPeriodic(60 * 60 * 1000)
                .setPersisted(true)
                .build();
        scheduler.schedule(jobInfo);
    }
}
