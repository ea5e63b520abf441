/*
 * A settings row, opened as a dialog, whose widget is a button used purely as a color swatch.
 * Binding reads the color stored under the preference key and tints the swatch with it. A darker
 * version of the same color draws the swatch outline.
 */
package garvino.atomicclock;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;

public class ColorPreference extends DialogPreference {
	public ColorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(garvino.atomicclock.R.layout.pref_color_layout);
	}





	@Override
	public final void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);

		MaterialButton resetBtn = (MaterialButton) holder.findViewById(R.id.color_view);

		// When no value is stored, the default -1 is used, which as ARGB is opaque white.
		int color = App.preferences.getInt(getKey(), -1);
		// A stored value of 0 means the theme accent color is used
		if(color == 0)
			color = MaterialColors.getColor(resetBtn, R.attr.colorAccent);

		// The button only displays the color and takes no input or focus of its own.
		resetBtn.setEnabled(false);
		resetBtn.setFocusable(false);
		resetBtn.setClickable(false);
		resetBtn.setBackgroundTintList(ColorStateList.valueOf(color));
		// The outline is the fill blended 25% toward black, so white 0xFFFFFFFF gives about
		// 0xFFBFBFBF.
		resetBtn.setStrokeColor(ColorStateList.valueOf(ColorUtils.blendARGB(color, Color.BLACK, (float) 0.25)));

	}
}
