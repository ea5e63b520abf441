/*
 * Preference click listener that passes the pin request to WidgetProvider.requestPin with the
 * settings fragment's context.
 */
package common;

import android.appwidget.AppWidgetManager;

import androidx.preference.Preference;

import garvino.atomicclock.SettingsFragment;
import garvino.atomicclock.WidgetProvider;

/** Asks the launcher to pin the clock widget. */
public final class PinWidgetClickListener implements Preference.OnPreferenceClickListener {
	public final SettingsFragment fragment;
	public final AppWidgetManager appWidgetManager;

	public PinWidgetClickListener(SettingsFragment fragment, AppWidgetManager appWidgetManager) {
		this.fragment = fragment;
		this.appWidgetManager = appWidgetManager;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// requireContext throws if the fragment is detached; the outcome of the pin request
		// arrives later at WidgetProvider.
		WidgetProvider.requestPin(fragment.requireContext(), appWidgetManager);
		return true;
	}
}
