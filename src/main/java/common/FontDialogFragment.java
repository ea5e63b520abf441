/*
 * Preference dialog that lists font names as single-choice items. A tap closes it and, only when
 * pro is bought, stores that name and shows it as the summary.
 */
package common;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

import java.util.Arrays;

import garvino.atomicclock.App;

import unnamed.ClockUtils;

/** Picks one of the "fonts" argument for the "key" argument; without pro the locked dialog shows instead. */
public final class FontDialogFragment extends PreferenceDialogFragmentCompat {

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		String[] fonts = requireArguments().getStringArray("fonts");
		// indexOf gives -1 when no font is stored or the stored one isn't in the list, which
		// leaves no item checked.
		int checked = Arrays.asList(fonts).indexOf(App.preferences.getString(getPreference().getKey(), null));
		builder.setSingleChoiceItems(fonts, checked, this);
		// There is no OK button: tapping an item is the choice.
		builder.setPositiveButton(null, null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		// Negative which values are the dialog's buttons, not list items.
		if (which < 0) {
			return;
		}
		dialog.dismiss();
		if (!App.isAdsDisabled()) {
			ClockUtils.showProLockedDialog(requireActivity());
		} else {
			String font = requireArguments().getStringArray("fonts")[which];
			App.preferences.edit().putString(getPreference().getKey(), font).apply();
			getPreference().setSummary(font);
		}
	}

	/**
	 * Left empty because onClick has already stored the choice.
	 */
	@Override
	public void onDialogClosed(boolean positiveResult) {
	}
}
