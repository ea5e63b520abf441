/*
 * Handles a failed request for a billing override: it logs the failure on the stored billing
 * client with a code that tells timeouts apart from other errors, writes a warning, then runs the
 * stored callback, which must be a Runnable.
 */
package unnamed;

import java.util.concurrent.TimeoutException;

public final class BillingOverrideCallback {
	public int responseCode;
	public Object override;
	public Object callback;
	public Object service;

	public final void onFailure(Throwable error) {
		// Both branches share code 22 and OVERRIDE_UNAVAILABLE; only the first code differs, 102
		// for a timeout and 95 otherwise.
		boolean timedOut = error instanceof TimeoutException;
		BillingClientCore service;
		if(timedOut) {
			service = (BillingClientCore)this.service;
			BillingResults result = BillingResults.OVERRIDE_UNAVAILABLE;
			service.logBillingFailure(102, 22, result);
			BillingLog.warn("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", error);
		} else {
			service = (BillingClientCore)this.service;
			BillingResults result = BillingResults.OVERRIDE_UNAVAILABLE;
			service.logBillingFailure(95, 22, result);
			BillingLog.warn("BillingClientTesting", "An error occurred while retrieving billing override.", error);
		}

		((Runnable)this.callback).run();
	}
}
