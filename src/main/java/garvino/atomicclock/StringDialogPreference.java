/*
 * A dialog preference whose summary line shows its persisted string, or null when no value has
 * been stored.
 */
package garvino.atomicclock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

public class StringDialogPreference extends DialogPreference {
	public StringDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public final CharSequence getSummary() {
		return getPersistedString(null);
	}
}
