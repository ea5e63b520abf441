/*
 * Listens for shared preference changes and reacts only to the watched consent keys: it logs the
 * change at verbose level and schedules the owner's consent updater with a 500 ms delay.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class ConsentPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	public final ConsentManager owner;

	public ConsentPreferenceListener(ConsentManager owner) {
		this.owner = owner;
	}

	/**
	 * A null key, which the platform passes when preferences are cleared, matches none of the
	 * checks and is ignored.
	 */
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
		final ConsentManager it = this.owner;
		if (
				Objects.equals(str, "")
				||
				Objects.equals(str, "")
				||
				Objects.equals(str, "IABTCF_EnableAdvertiserConsentMode")
		) {
			final MeasurementLog log = ((MeasurementService) it.service).log;
			MeasurementService.checkInitialized(log);
			log.verbose.log("IABTCF_TCString change picked up in listener.");
			final DelayedTask consentUpdater = it.consentUpdater;
			NullChecks.checkNotNull(consentUpdater);
			consentUpdater.schedule(500L);
		}
	}
}
