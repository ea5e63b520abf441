/*
 * Keeps the delegate and the context as two separate fields: resumeWith goes only to the delegate,
 * and getContext never reads it.
 */
package unnamed;

/**
 * Continuation that forwards results to a delegate while supplying its own context.
 *
 */
public final class ContinuationWrapper implements Continuation, CoroutineFrame {

    public final Continuation delegate;
    public final ContextHolder2 context;

    public ContinuationWrapper(Continuation delegate, ContextHolder2 context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final CoroutineFrame getCallerFrame() {
        // The frame chain ends at this wrapper, returning null, whenever the delegate is not a
        // CoroutineFrame.
        return (delegate instanceof CoroutineFrame) ? (CoroutineFrame) delegate : null;
    }

    @Override
    public final ContextHolder2 getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object item) {
        delegate.resumeWith(item);
    }
}
