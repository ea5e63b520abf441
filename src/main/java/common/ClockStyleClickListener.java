/*
 * Opens a list dialog of the styles for one clock part, then stores the tapped index as that
 * part's setting and shows a rendering of it as the row's icon. The same object is both the row's
 * click listener and the dialog's item listener, so kind chooses the list as well as the
 * preference key.
 */
package common;

import android.content.DialogInterface;

import androidx.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import garvino.atomicclock.App;
import garvino.atomicclock.SettingsFragment;

import unnamed.ClockSettingsFragment;
import unnamed.ClockStyleAdapter;

/** Picks the clock face (kind 0) or hand style (kind 1), stores it and redraws the row's icon. */
public final class ClockStyleClickListener implements Preference.OnPreferenceClickListener, DialogInterface.OnClickListener {
	public final SettingsFragment fragment;
	public final Preference preference;
	public final int kind;

	public ClockStyleClickListener(SettingsFragment fragment, Preference preference, int kind) {
		this.fragment = fragment;
		this.preference = preference;
		this.kind = kind;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		ClockStyleAdapter adapter = new ClockStyleAdapter();
		adapter.context = fragment.requireContext();
		// Any kind other than 0 lists hand styles.
		adapter.isFace = kind == 0;
		new MaterialAlertDialogBuilder(fragment.requireContext())
				.setTitle(preference.getTitle())
				.setAdapter(adapter, this)
				.setNegativeButton(android.R.string.cancel, null)
				.show();
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped position in the adapter, stored as the style number; apply writes it
		// in the background.
		App.preferences.edit().putInt(kind == 0 ? "chosenClockFaceStyle" : "chosenClockHandStyle", which).apply();
		preference.setIcon(Utils.toIcon(ClockSettingsFragment.renderClockStyle(fragment.requireContext(), which, null, kind == 0)));
	}
}
