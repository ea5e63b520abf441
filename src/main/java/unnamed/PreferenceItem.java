/*
 * A switch row. checked is the state, and click flips it and then calls changeListener, which must
 * be set. The drawn switch only mirrors checked.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.function.Consumer;

/** A switch row: a click flips it, changeListener stores it, onBind then runs if set. */
public final class PreferenceItem extends PreferenceRow {
    public boolean checked;
    public Consumer changeListener;
    public Consumer onBind;

    /**
     * The icon comes before the title here, unlike in PreferenceRow's constructor.
     */
    public PreferenceItem(String key, int iconRes, String title) {
        super(key, title, iconRes);
    }

    @Override
    public View createWidget(Context context) {
        MaterialSwitch widget = new MaterialSwitch(context);
        widget.setChecked(checked);
        // The switch takes no touches or focus, so taps reach the row, and the row's click is what
        // flips checked.
        widget.setClickable(false);
        widget.setFocusable(false);
        return widget;
    }

    @Override
    public void click(SettingsBaseFragment fragment) {
        checked = !checked;
        // checked is already flipped, so both callbacks see the new state.
        changeListener.accept(this);
        if (onBind != null) {
            onBind.accept(this);
        }
    }
}
