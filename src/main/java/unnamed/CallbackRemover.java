/*
 * Cancels a held task when invoked: the argument is ignored, the task's pending callbacks are
 * removed from the dispatcher's handler, and the shared void result is returned.
 */
package unnamed;

public final class CallbackRemover implements UnaryFunction {
	public final HandlerDispatcher dispatcher;

	public final TaggedTask task;

	public CallbackRemover(HandlerDispatcher dispatcher, TaggedTask timeoutRunnable) {
		this.dispatcher = dispatcher;
		this.task = timeoutRunnable;
	}

	@Override
	public final Object invoke(Object cause) {
		HandlerDispatcher dispatcher = this.dispatcher;
		dispatcher.handler.removeCallbacks(this.task);
		return VoidResult.INSTANCE;
	}
}
