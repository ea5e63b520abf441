/*
 * Callback contract for jobs: checks whether a job ID is running, handles an Intent and starts a
 * job.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public abstract interface JobCallback {
    public abstract boolean isRunning(final int jobId);

    public abstract void handleIntent(final Intent intent);

    public abstract void onStartJob(final JobParameters params);
}
