/*
 * Gives each thread its own ThreadHandle. The first call on a thread creates a
 * BlockingThreadHandle for that thread and stores it in a ThreadLocal, and later calls on the same
 * thread return that same instance.
 */
package unnamed;

public abstract class ThreadScopedHolder {
    public static final ThreadLocal instances = new ThreadLocal();

    public static ThreadHandle getCurrent() {
        ThreadHandle instance = (ThreadHandle) instances.get();
        // Only the first call on each thread finds no instance and creates one.
        if (instance == null) {
            instance = new BlockingThreadHandle(Thread.currentThread());
            instances.set(instance);
        }
        return instance;
    }
}
