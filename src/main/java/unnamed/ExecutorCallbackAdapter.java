/*
 * BiConsumer that takes a CallbackTarget and an Executor. It runs a TaggedTask, built from that
 * target, the stored listener and tag 14, on the given executor. Arguments of other types cause a
 * ClassCastException.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

public final class ExecutorCallbackAdapter implements BiConsumer {
    public final TaskListener listener;

    public ExecutorCallbackAdapter(TaskListener listener) {
        this.listener = listener;
    }

    @Override  // java.util.function.BiConsumer
    public final void accept(Object target, Object executor) {
        ((Executor)executor).execute(new TaggedTask(((CallbackTarget)target), this.listener, ((byte)14)));
    }
}
