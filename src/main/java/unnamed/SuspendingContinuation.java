/*
 * Stores the resume value, marks label, then calls the function again with this continuation.
 */
package unnamed;

/**
 * Continuation that re-enters the suspending function when resumed.
 *
 */
public final class SuspendingContinuation extends BaseContinuation {

    public final SuspendFunction function;
    public SuspendFunction stateMachine;
    public Object result;
    public int label;

    public SuspendingContinuation(SuspendFunction function, BaseContinuation completion) {
        super(completion);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing sets the top bit of label and leaves the lower bits unchanged.
        label |= 0x80000000;
        // The null first argument and this continuation are passed, with result already stored on
        // it.
        return function.invoke(null, this);
    }
}
