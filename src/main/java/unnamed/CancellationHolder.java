/*
 * Holds an optional cancellation exception, with two shared instances set up once at class load.
 * When the debug flag is on, both shared fields stay null; otherwise each gets its own holder with
 * no exception stored.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationHolder {

	public static CancellationHolder CANCELLED_WITH_TRACE;

	public static CancellationHolder CANCELLED_WITHOUT_TRACE;

	public final CancellationException exception;

	static {
		boolean stripjHoldStackTrace = FutureFlags.debugMode;

		CANCELLED_WITH_TRACE =
				(
						stripjHoldStackTrace ?
								null : (new CancellationHolder(null))
				);

		CANCELLED_WITHOUT_TRACE =
				(
						stripjHoldStackTrace ?
								null : (new CancellationHolder(null))
				);
	}

	public CancellationHolder(CancellationException exception) {
		this.exception = exception;
	}
}
