/*
 * Reports the start or end of an ad unit's exposure to the context's exposure reporter when the
 * task runs, stamped with the event time held by the base task.
 */
package unnamed;

import java.util.Objects;

public final class AdExposureTask extends BaseTask {
	public final String adUnitId;
	public final AdContext adContext;
	public final byte mode;

	public AdExposureTask(AdContext context, String adUnitId, byte mode) {
		super(context, true);
		this.mode = mode;
		this.adUnitId = adUnitId;
		Objects.requireNonNull(context);
		this.adContext = context;
	}

	@Override
	public final void exposeAdUnit() {
		// Mode 0 begins the exposure; every other mode value ends it.
		switch(this.mode) {
		case 0:
			AdExposureReporter beginReporter = this.adContext.adExposureReporter;
			NullChecks.checkNotNull(beginReporter);
			beginReporter.beginAdUnitExposure(this.adUnitId, super.eventTime);
			break;
		default:
			AdExposureReporter endReporter = this.adContext.adExposureReporter;
			NullChecks.checkNotNull(endReporter);
			endReporter.endAdUnitExposure(this.adUnitId, super.eventTime);
			break;
		}

	}
}
