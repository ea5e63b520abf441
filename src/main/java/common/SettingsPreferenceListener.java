/*
 * One listener class for several settings rows, told apart by kind. Clicks open a screen or a
 * dialog; changes either apply the theme at once or refuse one tap action for users without pro.
 */
package common;

import android.content.Intent;

import androidx.preference.Preference;

import garvino.atomicclock.AboutActivity;
import garvino.atomicclock.App;
import garvino.atomicclock.SettingsFragment;

import unnamed.ClockUtils;
import unnamed.TimeServerListFragment;

/**
 * The settings rows' actions: kind 0 opens the about screen, 1 the time server list, 2 applies a
 * chosen theme, 3 opens the pro version dialog, 4 refuses tap action "4" without pro.
 */
public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
	public final SettingsFragment fragment;
	public final int kind;

	public SettingsPreferenceListener(SettingsFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		switch (kind) {
			case 0:
				fragment.startActivity(new Intent(fragment.requireContext(), AboutActivity.class));
				break;
			case 1:
				new TimeServerListFragment().show(fragment.getParentFragmentManager(), "timeserver");
				break;
			// Any kind other than 0 or 1 opens the pro dialog on a click.
			default:
				ClockUtils.showProDialog();
		}
		return true;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if (kind == 2) {
			ClockUtils.applyNightMode((String) newValue);
			// Recreating the activity lets App's lifecycle callback apply the theme that
			// ThemeHelper picks.
			fragment.requireActivity().recreate();
		} else if ("4".equals(newValue) && !App.isAdsDisabled()) {
			ClockUtils.showProLockedDialog(fragment.requireActivity());
			// Returning false refuses the change, so the stored tap action stays as it was.
			return false;
		}
		return true;
	}
}
