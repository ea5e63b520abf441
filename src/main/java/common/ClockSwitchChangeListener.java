/*
 * Change listener that enables or disables the other preference to match the new value of this
 * switch.
 */
package common;

import androidx.preference.Preference;

/** One of the two clock switches: the other switch stays enabled only while this one is on. */
public final class ClockSwitchChangeListener implements Preference.OnPreferenceChangeListener {
	public final Preference other;
	public final int kind;

	public ClockSwitchChangeListener(Preference other, int kind) {
		this.other = other;
		this.kind = kind;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// newValue is the switch's new Boolean state; returning true lets the change be stored.
		other.setEnabled((Boolean) newValue);
		return true;
	}
}
