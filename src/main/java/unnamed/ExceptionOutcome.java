/*
 * Pairs an enabled flag with an optional runtime exception; the two shared instances without an
 * exception exist only when FutureBase.causesEnabled is false, and both are null otherwise.
 */
package unnamed;

public final class ExceptionOutcome {
	public static ExceptionOutcome disabledInstance;
	public static ExceptionOutcome enabledInstance;
	public final RuntimeException cause;
	public final boolean enabled;

	static {
		if(FutureBase.causesEnabled) {
			disabledInstance = null;
			enabledInstance = null;
		} else {
			disabledInstance = new ExceptionOutcome(false, null);
			enabledInstance = new ExceptionOutcome(true, null);
		}
	}

	public ExceptionOutcome(boolean enabled, RuntimeException cause) {
		this.enabled = enabled;
		this.cause = cause;
	}
}
