/*
 * Computes the next retry time. The delay starts at the initial flag value and doubles for each
 * attempt after the first, capped at the maximum flag value, and is added to the current
 * wall-clock time. The constructor sets attemptCount to 1, so the first time is now plus the
 * initial delay.
 */
package unnamed;

public final class ExponentialBackoff {
    public int attemptCount;
    public long nextAttemptTimeMillis;
    public final ServiceContext config;

    public ExponentialBackoff(ServiceContext config) {
        this.config = config;
        this.attemptCount = 1;
        this.nextAttemptTimeMillis = this.computeNextAttemptTime();
    }

    public final long computeNextAttemptTime() {
        ServiceContext config = this.config;
        NullChecks.checkNotNull(config);
        long delay = (long)((Long)MeasurementFlags.BACKOFF_INITIAL_MILLIS.get(null));
        long maxDelay = (long)((Long)MeasurementFlags.BACKOFF_MAX_MILLIS.get(null));
        // Double the delay per attempt, capped at the maximum (also on overflow)
        for(int i = 1; i < this.attemptCount; ++i) {
            delay <<= 1;
            if(delay >= maxDelay || delay < 0L) {
                delay = maxDelay;
                break;
            }
        }

        config.clock().getClass();
        // Math.min also caps the case where the initial delay already exceeds the maximum, since
        // the loop does not run when attemptCount is 1.
        return Math.min(delay, maxDelay) + System.currentTimeMillis();
    }
}
