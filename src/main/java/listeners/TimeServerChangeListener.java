/*
 * Change listener that sets the new value, a String, as the summary of the preference it was built
 * with.
 */
package listeners;

import androidx.preference.Preference;

/** Shows a newly chosen time server as the row's summary. */
public final class TimeServerChangeListener implements Preference.OnPreferenceChangeListener {
	public final Preference preference;

	public TimeServerChangeListener(Preference preference) {
		this.preference = preference;
	}

	@Override
	public boolean onPreferenceChange(Preference changed, Object newValue) {
		preference.setSummary((String) newValue);
		// True lets the new server be stored.
		return true;
	}
}
