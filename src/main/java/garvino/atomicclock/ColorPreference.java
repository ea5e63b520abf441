package garvino.atomicclock;

import theme.ThemeColors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.google.android.material.button.MaterialButton;

import views.ItemViewHolder;

import state.StateHolder;
import state.StateHolders;

public class ColorPreference extends DialogPreference {
	public ColorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		F = garvino.atomicclock.R.layout.pref_color_layout;
	}





	@Override
	public final void l(ItemViewHolder holder) {
		super.l(holder);

		MaterialButton resetBtn = (MaterialButton) holder.findView(R.id.color_view);

		StateHolder stateHolder = StateHolders.instance;
		// A missing key yields -1, which as an ARGB int is opaque white; only a stored 0 falls
		// back to the accent color.
		int color = App.preferences.getInt(l, -1);
		// A stored value of 0 means the theme accent color is used
		if(color == 0)
			color = ThemeColors.resolveColor(a_3, R.attr.colorAccent);

		// The button only shows the color; disabling it keeps it from taking clicks or focus.
		resetBtn.setEnabled(false);
		resetBtn.setFocusable(false);
		resetBtn.setClickable(false);
		resetBtn.setBackgroundTintList(ColorStateList.valueOf(color));
		resetBtn.setStrokeColor(ColorStateList.valueOf(z.a_2.b(color, Color.BLACK, (float) 0.25)));

	}
}
