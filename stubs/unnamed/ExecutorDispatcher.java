// Stand-in for the coroutine dispatcher over an executor that the ads SDK starts up on.
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Executor {
    private final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
