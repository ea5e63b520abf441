/*
 * An action row whose behaviour comes entirely from its callbacks. action runs on click, the
 * optional onRefresh supplies the summary text and the optional onBind builds the end widget, each
 * getting the row itself as its argument.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.function.Consumer;
import java.util.function.Function;

/** An action row: a click runs action; onRefresh gives its summary, onBind its widget. */
public final class ClockRequest extends PreferenceRow {
    public final Consumer action;
    public Function onRefresh;
    public Function onBind;

    public ClockRequest(String key, String title, int iconRes, Consumer action) {
        super(key, title, iconRes);
        this.action = action;
    }

    @Override
    public String getSummary() {
        // onRefresh must return a String or the cast fails. When onRefresh is unset, the summary
        // is empty.
        return onRefresh == null ? "" : (String) onRefresh.apply(this);
    }

    @Override
    public View createWidget(Context context) {
        // A null result means the row shows no widget, the same as the PreferenceRow default.
        return onBind == null ? null : (View) onBind.apply(this);
    }

    @Override
    public void click(SettingsBaseFragment fragment) {
        action.accept(this);
    }
}
