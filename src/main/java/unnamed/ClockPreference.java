/*
 * A single-choice list row that keeps two parallel arrays. names is what the user sees and values
 * is what gets stored, with the same index in both. value is the current stored value. The dialog
 * writes the chosen value, calls action so the caller can persist it, then asks the fragment's
 * adapter to redraw this row.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Arrays;
import java.util.function.Consumer;

import garvino.atomicclock.R;

/**
 * A list choice row: a click offers names in a single-choice dialog; the chosen entry of values
 * becomes value and action stores it. The summary shows the name of value.
 */
public final class ClockPreference extends PreferenceRow {
    public final String[] names;
    public final String[] values;
    public String value;
    public final Consumer action;

    public ClockPreference(String key, String title, int iconRes, String[] names, String[] values, String value, Consumer action) {
        super(key, title, iconRes);
        this.names = names;
        this.values = values;
        this.value = value;
        this.action = action;
    }

    @Override
    public String getSummary() {
        // indexOf compares with equals. A value that is not among values gives -1, and the summary
        // is then empty instead of an out-of-range index.
        int index = Arrays.asList(values).indexOf(value);
        return index >= 0 ? names[index] : "";
    }

    @Override
    public void click(SettingsBaseFragment fragment) {
        // The checked item is the index of value in values. When that index is -1, the dialog
        // opens with no item checked.
        new MaterialAlertDialogBuilder(fragment.requireActivity())
                .setTitle(title)
                .setSingleChoiceItems(names, Arrays.asList(values).indexOf(value), (dialog, which) -> {
                    dialog.dismiss();
                    // which is a position in names, so it only maps to the right value while names
                    // and values line up index for index.
                    value = values[which];
                    action.accept(this);
                    // Without this refresh the summary would keep showing the old name until the
                    // list is rebuilt.
                    fragment.adapter.refresh(this);
                })
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }
}
