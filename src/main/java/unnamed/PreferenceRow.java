/*
 * The base settings row that holds the key, title and icon, with display flags defaulting to shown
 * and enabled. Subclasses override getSummary, createWidget and click. The base versions give an
 * empty summary, no widget and no action.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * One row of the settings list: its preference key, title and icon, whether it is shown and
 * enabled, its summary line and an optional widget at its end.
 */
public class PreferenceRow {
    /**
     * NameMatchPredicate and ColorPickerDialog use this key to find the row again.
     */
    public final String key;
    public final String title;
    public final int iconRes;
    public boolean visible = true;
    public boolean enabled = true;
    public boolean largeIcon;

    public PreferenceRow(String key, String title, int iconRes) {
        this.key = key;
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getSummary() {
        return "";
    }

    public View createWidget(Context context) {
        // Null means the row has no end widget.
        return null;
    }

    public void click(SettingsBaseFragment fragment) {
    }
}
