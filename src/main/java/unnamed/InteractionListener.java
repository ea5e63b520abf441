/*
 * Listener whose four callbacks default to doing nothing, so implementers override only the events
 * they need; the value-returning ones return UnitValue.INSTANCE.
 */
package unnamed;

public interface InteractionListener {
	default Object onOutcome(boolean value, SuspendContinuation continuation) {
		return UnitValue.INSTANCE;
	}

	default void onReset() {
	}

	default Object onCompleted(SuspendContinuation continuation) {
		return UnitValue.INSTANCE;
	}

	default Object onDecision(boolean value, SuspendContinuation continuation) {
		return UnitValue.INSTANCE;
	}
}
