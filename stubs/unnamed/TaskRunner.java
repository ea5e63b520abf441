// Stand-in for the ads SDK's runner of a start-up task: it runs the task at once.
package unnamed;

public final class TaskRunner {
    public static void runTask(Runnable task) {
        task.run();
    }
}
