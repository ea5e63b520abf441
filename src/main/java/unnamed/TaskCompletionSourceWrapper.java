/*
 * Completes the shared Provider exactly once, with either a result or an exception. The first call
 * wins and the later calls return false.
 */
package unnamed;

public final class TaskCompletionSourceWrapper {
    public final Provider source = new Provider();

    public final boolean trySetException(Exception exception) {
        Provider source = this.source;
        // A null exception is rejected before the lock is taken; a null result is accepted.
        NullChecks.checkNotNull(exception, "Exception must not be null");
        // The check and the set happen under one lock so only one caller completes the Provider.
        // Listeners are flushed after the lock is released.
        synchronized (source.lock) {
            if (source.complete) {
                return false;
            }
            source.complete = true;
            source.exception = exception;
        }
        source.listeners.flush(source);
        return true;
    }

    public final boolean trySetResult(Object result) {
        Provider source = this.source;
        synchronized (source.lock) {
            if (source.complete) {
                return false;
            }
            source.complete = true;
            source.result = result;
        }
        source.listeners.flush(source);
        return true;
    }
}
