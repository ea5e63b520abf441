/*
 * Preference dialog with one text field. It opens on the stored pattern and, on OK, checks the
 * text with SimpleDateFormat before storing it and showing it as the summary.
 */
package common;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.preference.PreferenceDialogFragmentCompat;

import java.text.SimpleDateFormat;
import java.util.Locale;

import garvino.atomicclock.App;
import garvino.atomicclock.R;

/** Edits the date format stored under the "key" argument; a pattern that doesn't parse is refused with a toast. */
public final class DateFormatDialogFragment extends PreferenceDialogFragmentCompat {
	public EditText editText;

	@Override
	protected View onCreateDialogView(Context context) {
		editText = new EditText(context);
		// Empty when nothing has been stored yet.
		editText.setText(App.preferences.getString(getPreference().getKey(), ""));
		return editText;
	}

	@Override
	public void onDialogClosed(boolean positiveResult) {
		if (!positiveResult) {
			return;
		}
		try {
			// Lowercase 'm' is accepted as month in the entered pattern
			String pattern = new SimpleDateFormat(editText.getText().toString().replace('m', 'M'), Locale.getDefault()).toPattern();
			App.preferences.edit().putString(getPreference().getKey(), pattern).apply();
			getPreference().setSummary(pattern);
		} catch (IllegalArgumentException e) {
			// Nothing is stored, so the old format stays.
			Toast.makeText(App.instance, R.string.InvalidDateFormat, Toast.LENGTH_SHORT).show();
		}
	}
}
